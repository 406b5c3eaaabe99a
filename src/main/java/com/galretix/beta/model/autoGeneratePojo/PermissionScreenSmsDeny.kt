package com.galretix.beta.model.autoGeneratePojo

class PermissionScreenSmsDeny {
    var title: Row? = null
    var sub_title: Row? = null
    var section_title: Row? = null
    var section_details_line_1: Row? = null
    var section_details_line_2: Row? = null
    var ok_button: Row? = null
    var exit_button: Row? = null


}
