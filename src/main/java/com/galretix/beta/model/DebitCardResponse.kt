package com.galretix.beta.model

/**
 * Response model; cvv_length and is_clickable keep their defaults of 3 and false when the payload
 * omits them.
 */
class DebitCardResponse {
    var bank_code: String? = null
    var brand_logo: String? = null
    var card_number: String? = null
    var cvv: String? = null
    /**
     * Falls back to 3 only when the key is absent; an explicit JSON null sets null.
     */
    var cvv_length: Int? = 3
    var display_name: String? = null
    var enter_cvv_button_text: String? = null
    var enter_cvv_description: String? = null
    var enter_cvv_title: String? = null
    var expires_on: String? = null
    var offers: OnlineOfferOffer? = null
    var token_id: String? = null
    var is_clickable: Boolean = false
    var vender_customer_id: String? = null
    var type: String? = null
}
