package com.galretix.beta.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony

/**
 * Receives android.provider.Telephony.SMS_RECEIVED (registered by TwidApplication) and hands each
 * message, its parts joined, with its sender to the listener the brand OTP screen sets.
 */
class SmsReceiver : BroadcastReceiver() {

    private var listener: SmsListener? = null

    fun setListener(listener: SmsListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION != intent.action) return
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        // A long message arrives in parts; the parts of one sender are joined in order.
        val bodies = LinkedHashMap<String?, StringBuilder>()
        messages.filterNotNull().forEach {
            bodies.getOrPut(it.originatingAddress) { StringBuilder() }.append(it.messageBody ?: "")
        }
        bodies.forEach { (sender, body) -> listener?.onSmsReceived(body.toString(), sender) }
    }

    interface SmsListener {
        fun onSmsReceived(msg: String?, fromNo: String?)
    }
}
