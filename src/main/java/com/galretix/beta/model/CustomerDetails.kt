/*
 * Customer summary data; the worth and points totals default to zero rather than null.
 */
package com.galretix.beta.model

class CustomerDetails {
    var customer_name: String? = null
    var level_data: String? = null
    var total_worth_data: Number? = 0
    var twid_colors: CardDetailColor? = null
    var twid_membership_card_no_data: String? = null
    var total_points_data: Number? = 0
}
