package com.galretix.beta.model

/**
 * Property names are the JSON keys as they stand, so renaming a property changes the request
 * payload.
 */
class OfflineCheckoutReq :  RequestData(){
    var transaction_id: String?=null
    var online_precheckout_id: String?=null
    var customer_id: Number?=null
    var bill_amount: Double?=null
    /**
     * Typed as Any so any JSON value can be sent in these slots.
     */
    var all_points_redeemed:Any?=null
    var all_amount_redeemed:Any?=null
    var brand_points_redeemed:Any?=null
    var brand_amount_redeemed:Any?=null
    var twid_cash_point_applied:Any?=null
    var twid_cash_applied:Any?=null
    var voucher_ids:String?=null
    var offer_ids:String?=null
    var payment_method:String?=null
    var auth_token: String?=null
    var retry_attempt: Int?=null
    var store_id: Int?=null
    var brand_id: Int?=null
    var city: String?=null
    var selected_bank_mapping_id:String?=null
    var selected_bank_id:String?=null
    var bank_amount_applied:String?=null

}
