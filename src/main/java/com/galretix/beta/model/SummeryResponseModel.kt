package com.galretix.beta.model

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.model.autoGeneratePojo.Row

class SummeryResponseModel {
    @SerializedName("issued_by")
    var issued_by: IssuedBy? = null
    @SerializedName("how_to_use")
    var how_to_use: ArrayList<ImageText?>? = null
    @SerializedName("otp_line1")
    var otp_line1: Row? = null
    @SerializedName("otp_line2")
    var otp_line2: Row? = null
    @SerializedName("otp_line3")
    var otp_line3: Row? = null
    @SerializedName("row4_right")
    var row4_right: Row? = null
    var paymentSummeryResponse: PaymentSummaryResponse? = null
    var scratch_card_image: String? = null
    var scratch_card_image_line1: String? = null
    var scratch_card_image_line2: String? = null
    var message: String? = null
    var how_to_use_title: String? = null
    var online_precheckout_id: String? = null
    var prefix: String? = null
    var suffix: String? = null
}
