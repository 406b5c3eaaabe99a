/*
 * Gson model of a bought gift card; the JSON key gift_card_id maps onto the property id.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyGiftModel {

    @SerializedName("gift_card_id")
    @Expose
    var id : Int? = null
    @SerializedName("small_image")
    @Expose
    var smallImage : String? = null
    var push_message_identifier: String? = null
}
