/*
 * Turns activity-recognition results delivered to this service into a coarse movement status
 * stored in AppCache. onHandleIntent pulls the result out of the intent, handleActivities walks
 * its probable activities, and handleActivity writes a status string for each one that is
 * confident enough. IntentService handles queued intents one at a time on a worker thread, so
 * status writes from this class never overlap each other.
 */
package com.galretix.beta.location

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.galretix.beta.cache.AppCache

class ActivityRecognizedService : IntentService("ActivityRecognizedService") {

    override fun onHandleIntent(intent: Intent?) {
        // Intents that carry no recognition result are ignored, so status is left as it was.
        if (ActivityRecognitionResult.hasResult(intent)) {
            val result = ActivityRecognitionResult.extractResult(intent)
            handleActivities(result.probableActivities)
        }
    }

    /**
     * Each qualifying activity overwrites status in turn, so the last one in the list wins. For
     * example, with IN_VEHICLE at 80 followed by STILL at 76, status ends as "STILL".
     */
    private fun handleActivities(activities: List<DetectedActivity>) {

        for (activity in activities)
            handleActivity(activity)

    }

    private fun handleActivity(activity: DetectedActivity) {
        // only act on activities detected with at least 75% confidence
        if (activity!!.confidence >= 75) {
            // Several detected types share one status: TILTING stores "STILL", and ON_FOOT stores
            // "WALKING". Any type not listed here leaves status unchanged.
            when (activity!!.type) {
                DetectedActivity.IN_VEHICLE -> {
                    AppCache.getInstance().status = "IN_VEHICLE"
                    Log.e("ActivityRecogition", "In Vehicle: " + activity!!.confidence)
                }
                DetectedActivity.ON_BICYCLE -> {
                    AppCache.getInstance().status = "ON_BICYCLE"
                    Log.e("ActivityRecogition", "On Bicycle: " + activity!!.confidence)
                }
                DetectedActivity.ON_FOOT -> {
                    AppCache.getInstance().status = "WALKING"
                    Log.e("ActivityRecogition", "On Foot: " + activity!!.confidence)
                }
                DetectedActivity.STILL -> {
                    AppCache.getInstance().status = "STILL"
                    Log.e("ActivityRecogition", "Still: " + activity!!.confidence)
                }
                DetectedActivity.UNKNOWN -> {
                    AppCache.getInstance().status = "UNKNOWN"
                    Log.e("ActivityRecogition", "Unknown: " + activity!!.confidence)
                }
                DetectedActivity.TILTING -> {
                    AppCache.getInstance().status = "STILL"
                    Log.e("ActivityRecogition", "Tilting: " + activity!!.confidence)
                }
                DetectedActivity.WALKING -> {
                    AppCache.getInstance().status = "WALKING"
                    Log.e("ActivityRecogition", "Walking: " + activity!!.confidence)
                }
                DetectedActivity.RUNNING -> {
                    AppCache.getInstance().status = "RUNNING"
                    Log.e("ActivityRecogition", "Running: " + activity!!.confidence)
                }
            }
        }
    }
}
