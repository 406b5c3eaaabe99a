/*
 * Holds the fields of an offline pre-checkout request on top of RequestData, each one nullable and
 * null until set.
 */
package com.galretix.beta.model

class OfflinePreCheckoutRequest :  RequestData(){
    var online_precheckout_id: String?=null
    var customer_id: Number?=null
    var city: String?=null
    var store_id: Int?=null
    var brand_id: Int?=null
    var store_name: String?=null
    var logoUrl: String?=null
    var bill_amount: Double?=null
    /**
     * These fields use *_applied names where OfflineCheckoutReq uses *_redeemed, so values passed
     * between the two requests have to be copied field by field.
     */
    var all_points_applied:Any?=null
    var all_amount_applied:Any?=null
    var brand_points_applied:Any?=null
    var brand_amount_applied:Any?=null
    var twid_cash_point_applied:Any?=null
    var twid_cash_applied:Any?=null
    var voucher_ids:String?=null
    var offer_ids:String?=null
    var selected_bank_mapping_id:String?=null
    var selected_bank_id:String?=null
    var bank_amount_applied:String?=null
    var auth_token: String?=null
}
