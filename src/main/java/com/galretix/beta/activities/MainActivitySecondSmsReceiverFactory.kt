package com.galretix.beta.activities

import com.galretix.beta.services.SmsReceiver

internal object MainActivitySecondSmsReceiverFactory : Function0<SmsReceiver> {
    /**
     * Every call builds a fresh SmsReceiver, separate from the application's registered one.
     */
    override fun invoke(): SmsReceiver {
        return SmsReceiver()
    }
}
