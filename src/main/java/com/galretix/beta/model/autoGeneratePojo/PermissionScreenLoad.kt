package com.galretix.beta.model.autoGeneratePojo

class PermissionScreenLoad {
    var line1: Row? = null
    var title: Row? = null
    var more_info_button: Row? = null
    var continue_button: Row? = null


}
