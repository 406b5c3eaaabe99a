/*
 * Earned and spent totals, as both amounts and points, all kept as strings.
 */
package com.galretix.beta.model

class EarnedPointsDetails {

    var total_amount_earned :String? = null

    var total_amount_spent :String? = null

    var total_point_earned :String? = null

    var total_point_spent :String? = null

}
