/*
 * One membership entry with balances, expiry, brand styling and under-review popup data, all held
 * in nullable snake_case fields.
 */
package com.galretix.beta.model

class MembershipListFirstLogin {
    var currency_symbol: String? = null
    var expires_on: String? = null
    var membership_number: String? = null
    var brand_name: String? = null
    /**
     * Numeric and flag fields start at 0 or false, so an object built without these values reads
     * as zero points and not under review.
     */
    var brand_id: Number? = 0
    var redirect_message_data: NotificationMessageData? = null
    var under_review_popup: ReviewPopup? = null
    var end_color: String? = null
    var start_color: String? = null
    var brand_logo: String? = null
    var expires_on_text: String? = null
    var under_review: Boolean? = false
    var total_amount_text: String? = null
    var total_points: Number? = 0
    var total_points_text: String? = null
    var gradient_color:GradientColor ?=null
    var total_amount: String? = null
    var membership_id: Int? = null
}
