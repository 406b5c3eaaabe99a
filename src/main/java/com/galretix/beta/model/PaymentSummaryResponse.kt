/*
 * Maps the payment summary screen's response: transaction and OTP details, barcode and QR paths,
 * amounts, brand details, redirect targets and scratch card text. Annotated fields take their JSON
 * keys from @SerializedName, while the unannotated snake_case fields are matched by Gson on their
 * own names. Private fields are reached through explicit get/set pairs, and the redirect screen id
 * uses @JvmField for the same reason.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.autoGeneratePojo.ImageText

import java.util.ArrayList

class PaymentSummaryResponse {
    @SerializedName("transaction_id")
    @Expose
    var transactionId: String? = null

    /**
     * Private so Kotlin generates no getOtp that would clash on the JVM with the explicit
     * accessor; the same holds for every private field here.
     */
    @SerializedName("otp")
    @Expose
    private var otp: String? = null

    @SerializedName("otp_pin")
    @Expose
    private var otpPin: String? = null

    @SerializedName("otp_pin_prefix")
    @Expose
    private var otpPinPrefix: String? = null

    @SerializedName("otp_pin_suffix")
    @Expose
    private var otpPinSuffix: String? = null

    @SerializedName("barcode_path")
    @Expose
    private var barcodePath: String? = null

    @SerializedName("qr_code_path")
    @Expose
    private var qrCodePath: String? = null

    @SerializedName("transaction_date")
    @Expose
    private var transactionDate: String? = null

    @SerializedName("amount_to_pay")
    @Expose
    var amountToPay: String? = null

    @SerializedName("twid_paid_amount")
    @Expose
    var twidPaidAmount: String? = null

    @SerializedName("total_payment")
    @Expose
    private var totalPayment: String? = null

    @SerializedName("offers_redeemed_text")
    @Expose
    private var offersRedeemedText: String? = null

    @SerializedName("offers_redeemed_button")
    @Expose
    private var offersRedeemedButton: String? = null

    @SerializedName("brand_details")
    @Expose
    private var brandDetails: BrandDetails? = null

    @SerializedName("currency_symbol")
    @Expose
    private var currencySymbol: String? = null

    var display_screen_type: String? = null

    @JvmField var redirect_screen_id: Int? = null
    fun getRedirect_screen_id(): Int? = redirect_screen_id
    fun setRedirect_screen_id(value: Int?) { redirect_screen_id = value }

    var redirect_message_data: NotificationMessageData? = null

    @SerializedName("back_button_redirect_screen_id")
    @Expose
    var backButtonRedirectScreenId: Int? = null

    /**
     * Declared as java.util.ArrayList, so Gson creates an ArrayList of ImageText for it.
     */
    var how_to_use: ArrayList<ImageText>? = null

    var scratch_card_line1: String? = null

    var scratch_card_line2: String? = null

    var scratch_card_line3: String? = null

    /**
     * Nullable Boolean: a missing key leaves null, so callers must handle null apart from false.
     */
    var scratch_card_show: Boolean? = null

    var scratch_card_scratchable: Boolean? = null

    fun getOtp(): String? = otp

    /**
     * Takes a non-null String although the field is nullable, so the setters here can fill a value
     * but never clear it back to null.
     */
    fun setOtp(otp: String) {
        this.otp = otp
    }

    fun getOtpPin(): String? = otpPin

    fun setOtpPin(otpPin: String) {
        this.otpPin = otpPin
    }

    fun getOtpPinPrefix(): String? = otpPinPrefix

    fun setOtpPinPrefix(otpPinPrefix: String) {
        this.otpPinPrefix = otpPinPrefix
    }

    fun getOtpPinSuffix(): String? = otpPinSuffix

    fun setOtpPinSuffix(otpPinSuffix: String) {
        this.otpPinSuffix = otpPinSuffix
    }

    fun getBarcodePath(): String? = barcodePath

    fun setBarcodePath(barcodePath: String) {
        this.barcodePath = barcodePath
    }

    fun getQrCodePath(): String? = qrCodePath

    fun setQrCodePath(qrCodePath: String) {
        this.qrCodePath = qrCodePath
    }

    fun getTransactionDate(): String? = transactionDate

    fun setTransactionDate(transactionDate: String) {
        this.transactionDate = transactionDate
    }

    fun getTotalPayment(): String? = totalPayment

    fun setTotalPayment(totalPayment: String) {
        this.totalPayment = totalPayment
    }

    fun getOffersRedeemedText(): String? = offersRedeemedText

    fun setOffersRedeemedText(offersRedeemedText: String) {
        this.offersRedeemedText = offersRedeemedText
    }

    fun getOffersRedeemedButton(): String? = offersRedeemedButton

    fun setOffersRedeemedButton(offersRedeemedButton: String) {
        this.offersRedeemedButton = offersRedeemedButton
    }

    fun getBrandDetails(): BrandDetails? = brandDetails

    fun setBrandDetails(brandDetails: BrandDetails) {
        this.brandDetails = brandDetails
    }

    fun getCurrencySymbol(): String? = currencySymbol

    fun setCurrencySymbol(currencySymbol: String) {
        this.currencySymbol = currencySymbol
    }

}
