package com.galretix.beta.base

import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage

/**
 * Messages may be null; popups and notifications always arrive non-null.
 */
interface NotificationListener {
    fun onError(message: String?)
    fun onMessage(message: String?)
    fun onPopup(inAppPopup: InAppPopup)
    fun onNotification(notificationMessage: NotificationMessage)
    fun onDismiss2()
    fun onRefresh()
    fun onRetry()
    fun onEmptyState()
}
