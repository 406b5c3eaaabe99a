/*
 * Groups earned and spent points, points expiring per brand, and a list of bill transactions under
 * one history payload.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionHistoryData {
    @SerializedName("earned_spent_points_details")
    @Expose
    lateinit var earnedSpentPointsDetails: EarnedPointsDetails

    @SerializedName("point_expire_with_brand_details")
    @Expose
    lateinit var pointExpireWithBrandDetails: PointsExpireWithBrand

    /**
     * All three properties are lateinit, so a response missing one of these keys leaves that
     * property unset. Reading it then throws instead of returning null.
     */
    @SerializedName("bill_transaction_history_details")
    @Expose
    lateinit var  billTransactionHistoryDetails: List<BillTransactionHistoryDetail>
}
