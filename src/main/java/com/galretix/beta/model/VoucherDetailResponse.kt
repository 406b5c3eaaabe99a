/*
 * Mutable holder for one voucher's detail data. Unlike VoucherListResponse, its strings and
 * voucher_id start non-null, so an unassigned field reads back as its starting value, not null.
 */
package com.galretix.beta.model

class VoucherDetailResponse {
    var gradient_color: GradientColor? = null
    var voucher_id: Int? = 0
    var brand_logo: String? = ""
    var details: String? = ""
    var discount_text: String? = ""
    var voucher_image: String? = ""
    var min_bill_amount_text: String? = ""
    var title: String? = ""
    var tnc: String? = ""
    var brand_name: String? = ""
    var claims_count_text: String? = ""
    var description: String? = ""
    var valid_till_text: String? = ""
    var voucher_code: String? = ""
    /**
     * Non-nullable, so an unset flag reads false.
     */
    var display_claim_now_button: Boolean = false
    var how_to_redeem: String? = ""
    var claims_text: String? = ""
    var redirect_message_data: NotificationMessageData? = null
}
