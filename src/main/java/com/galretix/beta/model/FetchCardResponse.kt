/*
 * Card lookup result holding the brand id, card icon and card type.
 */
package com.galretix.beta.model

class FetchCardResponse {
    var brand_id: Int? = null
    var card_icon: String? = null
    var card_type: String? = null
}
