package com.galretix.beta.model

/**
 * Flags are held as strings, matching the same fields in BrandOtpRequest.
 */
class BrandOtpInit {
    var brandId:String?=null
    var prevent_external_otp_call:String?=null
    var reset_init_otp:String?=null
    var otp_txn_id:String?=null
    var back_button_redirect_screen_id:Int?=null
}
