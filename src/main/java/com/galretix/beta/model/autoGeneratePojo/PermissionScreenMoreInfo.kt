/*
 * Holds nullable text rows for a permission more-info screen, and both list items are public
 * fields with explicit get/set methods.
 */
package com.galretix.beta.model.autoGeneratePojo

class PermissionScreenMoreInfo {
    var line1: Row? = null
    @JvmField var list_item_2: Row? = null
    fun getList_item_2(): Row? = list_item_2
    fun setList_item_2(value: Row?) { list_item_2 = value }
    @JvmField var list_item_1: Row? = null
    fun getList_item_1(): Row? = list_item_1
    fun setList_item_1(value: Row?) { list_item_1 = value }
    var title: Row? = null


}
