/*
 * Nullable per-item voucher data for lists, adding corner_image beyond VoucherDetailResponse's
 * fields; every property starts null.
 */
package com.galretix.beta.model

class VoucherListResponse {
    var gradient_color: GradientColor? = null
    var voucher_id: Int? = null
    var brand_logo: String? = null
    var corner_image: String? = null
    var discount_text: String? = null
    var voucher_image: String? = null
    var min_bill_amount_text: String? = null
    var title: String? = null
    var brand_name: String? = null
    var description: String? = null
    var valid_till_text: String? = null
    var voucher_code: String? = null
}
