/*
 * Summarises the latest transaction: date, brand name, logo and payment data are lateinit and must
 * be assigned before they are read, while the redirect message may stay null.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LastTransactionSummary {

   @Expose
   @SerializedName("display_date")
   lateinit var displayDate : String

   @Expose
   @SerializedName("brand_name")
   lateinit var brandName : String

   @Expose
   @SerializedName("brand_logo")
   lateinit var brandLogo : String

   @Expose
   @SerializedName("payment_summary_data")
   lateinit var paymentSummaryData : PaymentSummaryData

    var redirect_message_data : NotificationMessageData? = null

}
