/*
 * Bundles customer details, referral details and a currency symbol, each nullable.
 */
package com.galretix.beta.model

class UserResponseData {
    var customer_details: UserDetailsResponse? = null
    var refer_details: ReferDetails? = null
    var currency_symbol: String? = null
}
