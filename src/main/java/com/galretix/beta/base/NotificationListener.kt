package com.galretix.beta.base

import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage

/**
 * All arguments are nullable, so implementations must handle null messages, popups and
 * notifications.
 */
interface NotificationListener {
    fun onError(message: String?)
    fun onMessage(message: String?)
    fun onPopup(inAppPopup: InAppPopup?)
    fun onNotification(notificationMessage: NotificationMessage?)
    fun onDismiss2()
    fun onRefresh()
    fun onRetry()
    fun onEmptyState()
}
