/*
 * Holds a title row and two content rows, each a nullable Row.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.Row

class PaymentProcessPageStatic {
    var title : Row? = null
    var row1 : Row? = null
    var row2 : Row? = null
}
