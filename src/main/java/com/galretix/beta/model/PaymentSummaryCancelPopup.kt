/*
 * Holds a cancel popup's two rows and its left and right buttons, each given as a Row.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.Row

class PaymentSummaryCancelPopup {
    var row1: Row? = null
    var row2: Row? = null
    var button_left: Row? = null
    var button_right: Row? = null
}
