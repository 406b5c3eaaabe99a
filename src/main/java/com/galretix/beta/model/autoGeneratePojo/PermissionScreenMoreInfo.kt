package com.galretix.beta.model.autoGeneratePojo

/**
 * Property names are the JSON keys; renaming one breaks the mapping.
 */
class PermissionScreenMoreInfo {
    var line1: Row? = null
    var list_item_2: Row? = null
    var list_item_1: Row? = null
    var title: Row? = null


}
