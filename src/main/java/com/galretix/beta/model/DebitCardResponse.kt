/*
 * Holds one debit card entry as a plain mutable record: card identity and display fields, the
 * texts used when asking for the CVV, an optional offer and a token id. Properties marked
 * @JvmField are public fields with no generated accessors, so each has hand-written get/set
 * methods that give Java callers the usual bean names. The other properties keep Kotlin's own
 * accessors.
 */
package com.galretix.beta.model

class DebitCardResponse {
    var bank_code: String? = null
    var brand_logo: String? = null
    @JvmField var card_number: String? = null
    fun getCard_number(): String? = card_number
    fun setCard_number(value: String?) { card_number = value }
    @JvmField var cvv: String? = null
    fun getCvv(): String? = cvv
    fun setCvv(value: String?) { cvv = value }
    /**
     * Defaults to 3 rather than null, so an instance whose value is never set still reports a
     * length of 3.
     */
    @JvmField var cvv_length: Int? = 3
    fun getCvv_length(): Int? = cvv_length
    fun setCvv_length(value: Int?) { cvv_length = value }
    @JvmField var display_name: String? = null
    fun getDisplay_name(): String? = display_name
    fun setDisplay_name(value: String?) { display_name = value }
    @JvmField var enter_cvv_button_text: String? = null
    fun getEnter_cvv_button_text(): String? = enter_cvv_button_text
    fun setEnter_cvv_button_text(value: String?) { enter_cvv_button_text = value }
    @JvmField var enter_cvv_description: String? = null
    fun getEnter_cvv_description(): String? = enter_cvv_description
    fun setEnter_cvv_description(value: String?) { enter_cvv_description = value }
    @JvmField var enter_cvv_title: String? = null
    fun getEnter_cvv_title(): String? = enter_cvv_title
    fun setEnter_cvv_title(value: String?) { enter_cvv_title = value }
    var expires_on: String? = null
    @JvmField var offers: OnlineOfferOffer? = null
    fun getOffers(): OnlineOfferOffer? = offers
    fun setOffers(value: OnlineOfferOffer?) { offers = value }
    @JvmField var token_id: String? = null
    fun getToken_id(): String? = token_id
    fun setToken_id(value: String?) { token_id = value }
    /**
     * Non-null and false until set, so an explicit false and a value that was never set read the
     * same.
     */
    var is_clickable: Boolean = false
    var vender_customer_id: String? = null
    @JvmField var type: String? = null
    fun getType(): String? = type
    fun setType(value: String?) { type = value }
}
