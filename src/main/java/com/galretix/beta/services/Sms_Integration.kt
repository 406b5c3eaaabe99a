package com.galretix.beta.services

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SmsData
import com.galretix.beta.model.SmsModel
import com.galretix.beta.network.NetworkService
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uploads the messages of the SMS inbox (request 46) received after the newest one already sent
 * (prefs sms_update_last) and after the static last_sms_manager_date, oldest first, in batches of
 * the static max_sms_sent_per_attempt. ServiceUpdateListner's branch 46 stores the marks on
 * success, and only then is the next batch read from the new mark, so nothing is sent twice.
 * Started by SplashActivity and MainActivity once READ_SMS is granted; stopped at logout.
 */
class Sms_Integration : Service() {

    // A batch is on its way; further starts wait for it. Failures of 46 are dropped by
    // ServiceUpdateListner, so after a failed batch nothing more is sent until a new service.
    private var sending = false
    private var destroyed = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!sending) {
            sendNextBatch()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    private fun sendNextBatch() {
        val user = PrefManager.getInstance().user
        // Without the permission or a logged-in user there is nothing to read or no one to send for.
        if (destroyed || user == null || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            finish()
            return
        }
        val staticData = AppCache.getInstance().memberInfo ?: PrefManager.getInstance().staticData
        val since = Math.max(PrefManager.getInstance().getSmsUpdateLast(), staticData?.last_sms_manager_date ?: 0L)
        val messages = readInbox(since, staticData?.max_sms_sent_per_attempt)
        if (messages.isEmpty()) {
            finish()
            return
        }

        val model = SmsModel()
        model.unique_id = AppUtils.getAndroidId(this)
        model.app_version = AppUtils.getAppVersion(this)
        model.os = AppUtils.platformName
        model.version = AppUtils.getSdkVersion()
        model.customer_id = user.customer_id
        model.auth_token = user.token
        model.sms_data = messages
        // Read by ServiceUpdateListner on success: the upload time and the newest message sent.
        AppCache.getInstance().lastSyncTime = System.currentTimeMillis()
        AppCache.getInstance().lastUpdateTime = messages.last().sms_timestamp

        val request = ApiRequest()
        request.context = this
        request.apiRequestData = model
        request.requestType = NetworkService.REQUEST_SMS_UPDATE
        request.backgroundCall = true
        request.listner = listener
        sending = true
        ServiceUpdateListner.getInstance().passData(request)
    }

    /**
     * Inbox messages dated after [since], oldest first; at most [max] of them when it is positive.
     */
    private fun readInbox(since: Long, max: Int?): ArrayList<SmsData> {
        val list = ArrayList<SmsData>()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val cursor = contentResolver.query(
            Uri.parse("content://sms/inbox"), arrayOf("address", "body", "date"),
            "date > ?", arrayOf(since.toString()), "date ASC"
        ) ?: return list
        cursor.use {
            while (it.moveToNext() && (max == null || max <= 0 || list.size < max)) {
                val sms = SmsData()
                sms.sms_from = it.getString(it.getColumnIndexOrThrow("address"))
                sms.sms_text = it.getString(it.getColumnIndexOrThrow("body"))
                sms.sms_timestamp = it.getLong(it.getColumnIndexOrThrow("date"))
                sms.sms_received = format.format(Date(sms.sms_timestamp))
                list.add(sms)
            }
        }
        return list
    }

    private fun finish() {
        sending = false
        stopSelf()
    }

    private val listener: ApiResponseListener = object : ApiResponseListener {
        override fun onSuccessResponse(request: ApiRequest, response: ResultResponse<*>) {
            // The marks have moved on (branch 46); the next batch starts after them. Should the
            // mark not have moved, reading again would send the same messages, so it stops.
            if (PrefManager.getInstance().getSmsUpdateLast() >= AppCache.getInstance().lastUpdateTime) sendNextBatch() else finish()
        }

        override fun onFailureResponse(request: ApiRequest, response: ResultResponse<*>) {
            finish()
        }
    }
}
