/*
 * Groups the Row, ImageText and CashbackHisoryStatic parts of a cashback summary into mutable
 * nullable properties with no serialization annotations, all starting null.
 */
package com.galretix.beta.model.autoGeneratePojo

class CashbackTransactionSummary {
    var title : Row ?= null
    var row1_left : Row ?= null
    var row1_right : Row ?= null
    var spend_now : ImageText ?= null
    var earn_now : ImageText ?= null
    var customer_support : ImageText ?= null
    /**
     * The two no-data fields share one type, so each has the same row1/row2 shape.
     */
    var cashback_history_no_data : CashbackHisoryStatic ?= null
    var transaction_history_no_data : CashbackHisoryStatic ?= null

}
