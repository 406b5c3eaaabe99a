/*
 * Holds nullable text rows for a permission prompt, and all of them start as null.
 */
package com.galretix.beta.model.autoGeneratePojo

class PermissionScreenLoad {
    var line1: Row? = null
    var title: Row? = null
    @JvmField var more_info_button: Row? = null
    fun getMore_info_button(): Row? = more_info_button
    fun setMore_info_button(value: Row?) { more_info_button = value }
    @JvmField var continue_button: Row? = null
    fun getContinue_button(): Row? = continue_button
    fun setContinue_button(value: Row?) { continue_button = value }


}
