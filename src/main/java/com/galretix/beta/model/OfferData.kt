/*
 * Holds one offer's display and redirect fields as plain nullable properties with snake_case names
 * and no serialization annotations.
 */
package com.galretix.beta.model

class OfferData {
    /**
     * The three Number ids start at 0 rather than null, so an unset id reads as 0 unless null is
     * assigned.
     */
    var brand_id: Number? = 0
    var brand_logo: String? = null
    var brand_name: String? = null
    var gradient_color: GradientColor? = null
    var home_sub_title: String? = null
    var home_title: String? = null
    var homepage_full_image: String? = null
    var image: String? = null
    var offer_id: Number? = 0
    var redirect_message_data: NotificationMessageData? = null
    var redirect_screen_id: String? = null
    var redirect_screen_url: String? = null
    var sub_title: String? = null
    var title: String? = null
    var tnc:String? = null
    var id:Number?=0

}
