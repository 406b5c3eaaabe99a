/*
 * A mutable holder for the payment summary. It has no annotations, so reflective mapping uses the
 * snake_case property names exactly as written.
 */
package com.galretix.beta.model.autoGeneratePojo

class NewPaymentSummaryPage {
    var symbol: Row? = null
    var dineout_paid_for: Row? = null
    var dineout_total_paid: Row? = null
    var how_to_use: HowToUse? = null
    var row4: Row? = null
    var row5: Row? = null
    var dineout_payment_success: Row? = null
    var row1: Row? = null
    var row2: RowImage? = null
    var row3: ImageText? = null
    var dineout_transaction_id: Row? = null
    var scratch_and_win: ScratchAndWin? = null
}
