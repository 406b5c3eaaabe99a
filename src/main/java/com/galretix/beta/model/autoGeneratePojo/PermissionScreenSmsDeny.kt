/*
 * Holds nullable text rows for an SMS-deny permission screen: titles, a two-line details section
 * and two buttons.
 */
package com.galretix.beta.model.autoGeneratePojo

class PermissionScreenSmsDeny {
    var title: Row? = null
    var sub_title: Row? = null
    @JvmField var section_title: Row? = null
    fun getSection_title(): Row? = section_title
    fun setSection_title(value: Row?) { section_title = value }
    @JvmField var section_details_line_1: Row? = null
    fun getSection_details_line_1(): Row? = section_details_line_1
    fun setSection_details_line_1(value: Row?) { section_details_line_1 = value }
    @JvmField var section_details_line_2: Row? = null
    fun getSection_details_line_2(): Row? = section_details_line_2
    fun setSection_details_line_2(value: Row?) { section_details_line_2 = value }
    @JvmField var ok_button: Row? = null
    fun getOk_button(): Row? = ok_button
    fun setOk_button(value: Row?) { ok_button = value }
    @JvmField var exit_button: Row? = null
    fun getExit_button(): Row? = exit_button
    fun setExit_button(value: Row?) { exit_button = value }


}
