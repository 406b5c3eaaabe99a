/*
 * Describes a brand by name, logo and id; brand_id starts at 0 rather than null.
 */
package com.galretix.beta.model

class SponsoringBrand {
    var brand_name: String? = null
    var brand_id: Int? = 0
    var brand_logo: String? = null
}
