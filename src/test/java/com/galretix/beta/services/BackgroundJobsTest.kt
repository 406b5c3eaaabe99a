package com.galretix.beta.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.ContentValues
import android.location.Location
import android.net.Uri
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.AppTestSupport
import com.galretix.beta.BackendTestBase
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ValueCallback2
import com.galretix.beta.location.ActivityRecognizedService
import com.galretix.beta.location.LocationMonitoringService
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Activity

/** The background jobs from the app's own start: SMS upload and location update. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest : BackendTestBase() {
    private lateinit var customer: JsonObject

    @Before
    fun setUp() {
        AppTestSupport.logIn(server)
        customer = server.state().customerByMobile(AppTestSupport.MOBILE)
    }

    /** The next intent started for a service of type (the app's start queue, passing over other services). */
    private fun startedIntent(activity: Activity, type: Class<*>): Intent {
        var intent: Intent? = null
        while (intent == null) intent = (shadowOf(activity).nextStartedService ?: break).takeIf { it.component?.className == type.name }
        return intent!!
    }

    /** Creates and starts the service of type that activity started, with its intent. */
    private fun <T : Service> started(activity: Activity, type: Class<T>): T =
        Robolectric.buildService(type, startedIntent(activity, type)).create().startCommand(0, 1).get()

    @Test
    fun theInboxGoesUpFromTheStart() {
        server.state().staticContent.addProperty("max_sms_sent_per_attempt", 2)
        Robolectric.setupContentProvider(InboxProvider::class.java, "sms")
        for (minute in 1..3) {
            val values = ContentValues()
            values.put("address", "VK-BANK")
            values.put("body", "Rs ${minute}00 spent on card XX1234")
            values.put("date", 1_700_000_000_000L + minute * 60_000L)
            RuntimeEnvironment.getApplication().contentResolver.insert(Uri.parse("content://sms/inbox"), values)
        }
        AppTestSupport.grantStartPermissions()
        val splash = AppTestSupport.launch()
        val main = AppTestSupport.nextActivity(splash)
        val service = started(splash, Sms_Integration::class.java)
        assertTrue(AppTestSupport.waitUntil { shadowOf(service).isStoppedBySelf })
        assertEquals(listOf(2, 1), customer.list("sms_uploads").map { it.asJsonArray.size() })
        assertEquals(1_700_000_000_000L + 3 * 60_000L, PrefManager.getInstance().getSmsUpdateLast())
        main.finish()
    }

    @Test
    fun aFixFromTheDeviceComesBackAsTheAreaShownOnPayHere() {
        val main = AppTestSupport.startApp()
        val service = started(main, LocationMonitoringService::class.java)
        // What Play services does with the PendingIntent the service registered: fills in the activity it recognised.
        val app = RuntimeEnvironment.getApplication()
        val registered = PendingIntent.getService(app, 1, Intent(app, ActivityRecognizedService::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        registered.send(app, 0, Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
            ActivityRecognitionResult(DetectedActivity(DetectedActivity.ON_FOOT, 90), 1L, 1L)))
        Robolectric.buildIntentService(ActivityRecognizedService::class.java, startedIntent(main, ActivityRecognizedService::class.java)).create().handleIntent()
        // What the fused provider hands the service's listener: a fix in Koramangala.
        service.onLocationChanged(Location("fused").also { it.latitude = 12.9352; it.longitude = 77.6245 })
        assertTrue(AppTestSupport.waitUntil { AppCache.getInstance().area != null })
        assertEquals("Koramangala", AppCache.getInstance().area?.areaName)
        assertEquals("Bengaluru", AppCache.getInstance().city?.cityName)
        assertEquals("WALKING", customer.list("locations")[0].asJsonObject.get("activity").asString)
        (main as ValueCallback2).onValueRemoved(51, null)
        val payHere = AppTestSupport.currentFragment(main)!!.requireView()
        assertTrue(AppTestSupport.waitUntil { payHere.findViewById<TextView>(R.id.city_name)?.text?.toString() == "Koramangala" })
    }
}
