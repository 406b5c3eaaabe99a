package com.galretix.beta.model

/**
 * Start and end colour strings; either stays null when its key is absent.
 */
class GradientColor {

    var start_color:String?=null
    var end_color:String?=null
}
