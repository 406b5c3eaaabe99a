/*
 * Holds the points and amount due to expire, with a list of brand details.
 */
package com.galretix.beta.model

class PointsExpireWithBrand {
    var expires_points: String? = null
    var expires_amount: String? = null
    var brand_details: ArrayList<BrandDetails>? = null
}
