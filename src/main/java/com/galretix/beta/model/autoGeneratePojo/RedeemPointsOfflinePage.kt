/*
 * Groups three optional offline-redeem page configs, each mapped from its own JSON key by Gson.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class RedeemPointsOfflinePage(
    @SerializedName("scan_qr_code_bar_code_page") val scanQrCodeBarCodePage: ScanQrCodeBarCodePage? = null,
    @SerializedName("payment_complete_page") val paymentCompletePage: PaymentCompletePage? = null,
    @SerializedName("new_payment_summary_page") val paymentSummaryPage: NewPaymentSummaryPage? = null
)
