/*
 * Mutable holder of values for starting a brand OTP flow; every property is a nullable raw JVM
 * field with hand-written bean accessors.
 */
package com.galretix.beta.model

class BrandOtpInit {
    @JvmField var brandId:String?=null
    fun getBrandId(): String? = brandId
    fun setBrandId(value: String?) { brandId = value }
    @JvmField var prevent_external_otp_call:String?=null
    fun getPrevent_external_otp_call(): String? = prevent_external_otp_call
    fun setPrevent_external_otp_call(value: String?) { prevent_external_otp_call = value }
    @JvmField var reset_init_otp:String?=null
    fun getReset_init_otp(): String? = reset_init_otp
    fun setReset_init_otp(value: String?) { reset_init_otp = value }
    @JvmField var otp_txn_id:String?=null
    fun getOtp_txn_id(): String? = otp_txn_id
    fun setOtp_txn_id(value: String?) { otp_txn_id = value }
    @JvmField var back_button_redirect_screen_id:Int?=null
    fun getBack_button_redirect_screen_id(): Int? = back_button_redirect_screen_id
    fun setBack_button_redirect_screen_id(value: Int?) { back_button_redirect_screen_id = value }
}
