/*
 * Holds four optional Row values, keyed in JSON by their property names.
 */
package com.galretix.beta.model.autoGeneratePojo

class AppNotificationEnable {
    var row1: Row? = null
    var row2: Row? = null
    var button_right: Row? = null
    var button_left: Row? = null
}
