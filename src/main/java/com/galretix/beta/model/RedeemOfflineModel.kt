package com.galretix.beta.model

/**
 * bill_amount is held as a String, so parse it before doing any arithmetic.
 */
class RedeemOfflineModel {
    var store_id: Int? = null
    var screenId: Int? = null
    var backScreenId: Int? = null
    var store_name: String? = null
    var push_message_identifier: String? = null
    var bill_amount: String? = null
    var brand_id: Int? = null

}
