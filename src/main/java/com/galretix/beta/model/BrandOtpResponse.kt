/*
 * Response data for a brand OTP step, combining required strings and lists from JSON with optional
 * numbers named for message timing, OTP length and timer seconds.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BrandOtpResponse {
    /**
     * Each lateinit property here, the lists included, throws on read if its key was missing from
     * the JSON; the Int? values stay null instead.
     */
    @Expose
    @SerializedName("brand_id")
    lateinit var brandId:String

    @Expose
    @SerializedName("brand_logo")
    lateinit var brandLogo:String

    @Expose
    @SerializedName("brand_sms_sample_text")
    lateinit var brandSmsSampleText:String

    @Expose
    @SerializedName("otp_txn_id")
    lateinit var otpTxnId:String

    /**
     * Declared as java.util.ArrayList rather than List, so callers can change its contents through
     * the ArrayList API.
     */
    @Expose
    @SerializedName("brand_sms_short_codes")
    lateinit var brandSmsShortCodes:ArrayList<String>

    @Expose
    @SerializedName("pre_otp_display_messages")
    lateinit var preOtpDisplayMessages:List<String>

    /**
     * Not annotated, so under Gson's default naming its JSON key is the property name; the same
     * holds for show_otp_field_after and post_otp_display_messages_timing.
     */
    var pre_otp_display_messages_timing:Int?=null

    var show_otp_field_after:Int?=null

    @Expose
    @SerializedName("otp_length")
    var otpLength:Int?=null

    @Expose
    @SerializedName("timer_display_seconds")
    var timerDisplaySeconds:Int?=null

    @Expose
    @SerializedName("post_otp_display_messages")
    lateinit var postOtpDisplayMessages:List<String>

    var post_otp_display_messages_timing:Int?=null
    @Expose
    @SerializedName("message")
    lateinit var message:String


}
