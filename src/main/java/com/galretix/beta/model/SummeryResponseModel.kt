/*
 * Holds a summary response that Gson fills from JSON: who issued it, how-to-use entries with a
 * title, three OTP rows, a payment summary, scratch card image texts, a message, and prefix and
 * suffix strings. Each field starts null and stays null when its key is absent. Most fields pair a
 * public @JvmField with hand-written get/set methods, so Java code can use either form.
 */
package com.galretix.beta.model

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.model.autoGeneratePojo.Row

class SummeryResponseModel {
    @SerializedName("issued_by")
    @JvmField var issued_by: IssuedBy? = null
    fun getIssued_by(): IssuedBy? = issued_by
    fun setIssued_by(value: IssuedBy?) { issued_by = value }
    @SerializedName("how_to_use")
    @JvmField var how_to_use: ArrayList<ImageText>? = null
    fun getHow_to_use(): ArrayList<ImageText>? = how_to_use
    fun setHow_to_use(value: ArrayList<ImageText>?) { how_to_use = value }
    @SerializedName("otp_line1")
    @JvmField var otp_line1: Row? = null
    fun getOtp_line1(): Row? = otp_line1
    fun setOtp_line1(value: Row?) { otp_line1 = value }
    @SerializedName("otp_line2")
    @JvmField var otp_line2: Row? = null
    fun getOtp_line2(): Row? = otp_line2
    fun setOtp_line2(value: Row?) { otp_line2 = value }
    @SerializedName("otp_line3")
    @JvmField var otp_line3: Row? = null
    fun getOtp_line3(): Row? = otp_line3
    fun setOtp_line3(value: Row?) { otp_line3 = value }
    @SerializedName("row4_right")
    var row4_right: Row? = null
    @JvmField var paymentSummeryResponse: PaymentSummaryResponse? = null
    fun getPaymentSummeryResponse(): PaymentSummaryResponse? = paymentSummeryResponse
    fun setPaymentSummeryResponse(value: PaymentSummaryResponse?) { paymentSummeryResponse = value }
    /**
     * The scratch card and later fields are also unannotated, so their keys must match the field
     * names exactly.
     */
    @JvmField var scratch_card_image: String? = null
    fun getScratch_card_image(): String? = scratch_card_image
    fun setScratch_card_image(value: String?) { scratch_card_image = value }
    @JvmField var scratch_card_image_line1: String? = null
    fun getScratch_card_image_line1(): String? = scratch_card_image_line1
    fun setScratch_card_image_line1(value: String?) { scratch_card_image_line1 = value }
    @JvmField var scratch_card_image_line2: String? = null
    fun getScratch_card_image_line2(): String? = scratch_card_image_line2
    fun setScratch_card_image_line2(value: String?) { scratch_card_image_line2 = value }
    @JvmField var message: String? = null
    fun getMessage(): String? = message
    fun setMessage(value: String?) { message = value }
    @JvmField var how_to_use_title: String? = null
    fun getHow_to_use_title(): String? = how_to_use_title
    fun setHow_to_use_title(value: String?) { how_to_use_title = value }
    var online_precheckout_id: String? = null
    @JvmField var prefix: String? = null
    fun getPrefix(): String? = prefix
    fun setPrefix(value: String?) { prefix = value }
    @JvmField var suffix: String? = null
    fun getSuffix(): String? = suffix
    fun setSuffix(value: String?) { suffix = value }
}
