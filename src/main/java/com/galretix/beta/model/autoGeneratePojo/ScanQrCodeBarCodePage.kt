/*
 * Gson model of the QR code and barcode scan page JSON, with one nullable property per keyed row,
 * symbol or button. @SerializedName maps snake_case keys such as row4_left and otp_code_text onto
 * camelCase or underscored properties, and any key missing from the payload leaves its property
 * null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

/**
 * otp_code_text uses the Row6 type, so it is parsed with the same shape as row6.
 */
data class ScanQrCodeBarCodePage(
    @SerializedName("symbol")
    val symbol: Symbol? = null,
    @SerializedName("row1")
    val row1: Row1? = null,
    @SerializedName("row4_left")
    val row4Left: Row4Left? = null,
    @SerializedName("row7")
    val row7: Row7? = null,
    @SerializedName("row6")
    val row6: Row6? = null,
    @SerializedName("otp_code_text")
    val otp_code_text: Row6? = null,
    @SerializedName("row3")
    val row3: Row3? = null,
    @SerializedName("row2_right")
    val row2Right: Row2Right? = null,
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("row5_right")
    val row5Right: Row5Right? = null,
    @SerializedName("row4_right")
    val row4Right: Row? = null,
    @SerializedName("row5_left")
    val row5Left: Row5Left? = null,
    @SerializedName("row9_left")
    val row9Left: Row? = null,
    @SerializedName("row8_left")
    val row8Left: Row? = null
)
