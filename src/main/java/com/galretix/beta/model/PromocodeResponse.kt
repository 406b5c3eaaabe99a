/*
 * One promo offer: code and id, discount, validity and minimum-bill texts, brand logo, title,
 * details and terms.
 */
package com.galretix.beta.model

class PromocodeResponse {
    var discount_text: String? = null
    var offer_code: String? = null
    var brand_logo: String? = null
    var offer_id: Int? = null
    var valid_till_text: String? = null
    var min_bill_amount_text: String? = null
    var title: String? = null
    var details: String? = null
    var tnc: String? = null
}
