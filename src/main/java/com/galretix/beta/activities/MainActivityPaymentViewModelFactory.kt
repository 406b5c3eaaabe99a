package com.galretix.beta.activities

import com.galretix.beta.receiver.NotificationReceiver

internal object MainActivityPaymentViewModelFactory : Function0<NotificationReceiver> {
    /**
     * Every call returns a new NotificationReceiver. Nothing is shared between calls.
     */
    override fun invoke(): NotificationReceiver {
        return NotificationReceiver()
    }
}
