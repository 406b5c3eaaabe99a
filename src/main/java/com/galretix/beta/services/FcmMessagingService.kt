package com.galretix.beta.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fashalot.R
import com.galretix.beta.activities.MainActivity
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.NotificationMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Receives the app's pushes from Firebase Cloud Messaging. The message's data holds the fields of a
 * NotificationMessage (message_data as JSON text); they go on as NotificationPushData: while
 * MainActivity is resumed (AppCache.connected) as the "notification" broadcast it receives, otherwise
 * in a posted notification whose tap starts MainActivity with fragment 213.
 */
class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val json = Gson().toJsonTree(remoteMessage.data).asJsonObject
        remoteMessage.data["message_data"]?.let { json.add("message_data", JsonParser.parseString(it)) }
        val pushData = json.toString()
        if (AppCache.getInstance().connected) {
            sendBroadcast(Intent("notification").setPackage(packageName).putExtra("NotificationPushData", pushData))
            return
        }
        val message = Gson().fromJson(pushData, NotificationMessage::class.java)
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("fragment", 213)
            .putExtra("NotificationPushData", pushData)
        // Each push keeps its own intent, so an earlier notification still opens its own screen.
        val id = pushData.hashCode()
        val pendingIntent = PendingIntent.getActivity(this, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.twid_logo)
            .setContentTitle(message.title)
            .setContentText(message.description)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(this).notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "push"
    }
}
