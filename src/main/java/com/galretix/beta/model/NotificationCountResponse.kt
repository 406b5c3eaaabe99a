/*
 * Carries the unread notification count and a list of LastTransactionSummary entries; each stays
 * null when its key is missing from the JSON.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationCountResponse {
    @SerializedName("unread_notification_count")
    @Expose
    var unreadNotificationCount: Int? = null

    @SerializedName("last_transaction_summary")
    @Expose
    var lastTransactionSummary: List<LastTransactionSummary>? = null
}
