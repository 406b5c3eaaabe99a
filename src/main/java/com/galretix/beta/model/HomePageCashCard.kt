/*
 * Two Row slots for a cash card, the left cell and its button.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.Row

class HomePageCashCard {
    var row1_left: Row? = null
    var button: Row? = null
}
