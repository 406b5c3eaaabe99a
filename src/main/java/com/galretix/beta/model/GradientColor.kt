/*
 * Start and end color strings for a gradient, as public fields with matching Java-style getters
 * and setters.
 */
package com.galretix.beta.model

class GradientColor {

    @JvmField var start_color:String?=null
    fun getStart_color(): String? = start_color
    fun setStart_color(value: String?) { start_color = value }
    @JvmField var end_color:String?=null
    fun getEnd_color(): String? = end_color
    fun setEnd_color(value: String?) { end_color = value }
}
