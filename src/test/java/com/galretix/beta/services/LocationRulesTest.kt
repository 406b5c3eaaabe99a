package com.galretix.beta.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galretix.beta.cache.AppCache
import com.galretix.beta.location.ActivityRecognizedService
import com.galretix.beta.location.LocationMonitoringService
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** What the location service passes on from the device: activity status and throttled fixes. */
@RunWith(RobolectricTestRunner::class)
class LocationRulesTest {

    private fun recognise(type: Int, confidence: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityRecognizedService::class.java)
        // Where Play services puts the result in the PendingIntent it fills.
        intent.putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
            ActivityRecognitionResult(DetectedActivity(type, confidence), 1L, 1L))
        Robolectric.buildIntentService(ActivityRecognizedService::class.java, intent).create().handleIntent()
    }

    @Test
    fun onlyAConfidentActivitySetsTheStatus() {
        recognise(DetectedActivity.ON_FOOT, 80)
        assertEquals("WALKING", AppCache.getInstance().status)
        recognise(DetectedActivity.IN_VEHICLE, 60)
        assertEquals("WALKING", AppCache.getInstance().status)
        recognise(DetectedActivity.TILTING, 75)
        assertEquals("STILL", AppCache.getInstance().status)
    }

    private fun fix(lat: Double, lng: Double) = Location("fused").also { it.latitude = lat; it.longitude = lng }

    @Test
    fun fixesWithinTheScanIntervalAreNotPassedOn() {
        val sent = ArrayList<Pair<String?, String?>>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent.add(intent.getStringExtra(LocationMonitoringService.latitudeExtraKey) to
                        intent.getStringExtra(LocationMonitoringService.longitudeExtraKey))
            }
        }, IntentFilter(LocationMonitoringService.broadcastAction))
        val service = Robolectric.buildService(LocationMonitoringService::class.java).create().get()
        AppCache.getInstance().memberInfo = null
        service.onLocationChanged(fix(12.9352, 77.6245))
        service.onLocationChanged(fix(12.9784, 77.6408))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("12.9352" to "77.6245"), sent)
        assertEquals(12.9352, AppCache.getInstance().cashback, 0.0)
        assertEquals(77.6245, AppCache.getInstance().balance, 0.0)
    }
}
