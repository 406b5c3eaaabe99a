/*
 * Handles SMS Retriever broadcasts: on success it takes the first run of six digits in the message
 * and reports it as the code, and on timeout it reports the timeout. Other actions and status
 * codes produce no callback.
 */
package com.galretix.beta.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsCodeReceiver : BroadcastReceiver() {
    private var smsListener: SmsListener? = null

    fun setSmsListener(smsListener: SmsListener?) {
        this.smsListener = smsListener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return

        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status

        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val smsMessage = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                // find takes the first six consecutive digits even inside a longer run, so "code
                // 1234567" gives "123456"; a message with no six-digit run reports nothing.
                val matcher = Pattern.compile("\\d{6}").matcher(smsMessage)
                if (matcher.find()) {
                    smsListener?.onCodeReceived(matcher.group(0))
                }
            }

            CommonStatusCodes.TIMEOUT -> {
                smsListener?.onTimeout()
            }
        }
    }

    interface SmsListener {
        fun onCodeReceived(message: String)
        fun onTimeout()
    }
}
