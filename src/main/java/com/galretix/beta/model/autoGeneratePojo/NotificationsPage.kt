/*
 * The empty-state block plus one left-aligned row, both nullable.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class NotificationsPage(
    @SerializedName("no_data")
    val noData: NoData? = null,
    @SerializedName("row_left")
    val rowLeft: RowLeft? = null
)
