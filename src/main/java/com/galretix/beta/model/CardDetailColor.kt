/*
 * Holds font and background color strings for a card's display.
 */
package com.galretix.beta.model

class CardDetailColor {

    var font_color : String? = null
    var bg_color : String? = null
}
