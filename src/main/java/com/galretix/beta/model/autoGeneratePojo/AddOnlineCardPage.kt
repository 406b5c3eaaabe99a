/*
 * Mutable holder of five nullable Row slots, bound by exact property name.
 */
package com.galretix.beta.model.autoGeneratePojo

class AddOnlineCardPage {
    var row2_right: Row? = null
    var row1: Row? = null
    var row2_left: Row? = null
    var label: Row? = null
    var button: Row? = null
}
