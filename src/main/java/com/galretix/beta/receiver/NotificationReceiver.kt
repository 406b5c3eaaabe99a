/*
 * Receives broadcasts that carry a notification as JSON in the NotificationPushData extra, parses
 * it with Gson and passes the result to the listener given to setListener.
 */
package com.galretix.beta.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.galretix.beta.model.NotificationMessage

class NotificationReceiver : BroadcastReceiver() {
    private var listener: NotificationListener? = null

    fun setListener(listener: NotificationListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without extras are dropped before any parsing.
        val extras = intent.extras ?: return
        val string = extras.getString("NotificationPushData")
        val fromJson = Gson().fromJson(string, NotificationMessage::class.java)
        // With no listener set, the message is parsed and then discarded.
        listener?.onNotification(fromJson)
    }

    interface NotificationListener {
        fun onNotification(notificationMessage: NotificationMessage)
    }
}
