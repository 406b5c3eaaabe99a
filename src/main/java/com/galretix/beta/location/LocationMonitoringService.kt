/*
 * Runs as a started, unbound service that tracks movement and position. onCreate registers
 * activity-recognition updates delivered to ActivityRecognizedService through a PendingIntent.
 * onStartCommand builds and connects a GoogleApiClient, and once it connects onConnected asks the
 * fused location API for fixes. Each fix goes through broadcastLocation, which drops fixes
 * arriving sooner than a configurable number of seconds after the last broadcast, copies the
 * coordinates into AppCache and sends a local broadcast. onDestroy unregisters both kinds of
 * updates and disconnects the client.
 */
package com.galretix.beta.location

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.galretix.beta.cache.AppCache
import com.galretix.beta.utils.DebugLog
import java.util.Calendar
import java.util.Date

class LocationMonitoringService : Service(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {
    private lateinit var mLocationClient: GoogleApiClient
    /**
     * Starts at 0, so the first fix always passes the throttle, because the elapsed time is
     * measured from the epoch.
     */
    private var lastBroadcastTime: Long = 0
    private var fusedLocationClient: ActivityRecognitionClient? = null
    private var pendingIntent: PendingIntent? = null

    override fun onCreate() {
        super.onCreate()
        DebugLog.log(logTag, "inside  onCreate")
        fusedLocationClient = ActivityRecognitionClient(this)
        val intent = Intent(this, ActivityRecognizedService::class.java)
        // Fixed request code 1 with FLAG_UPDATE_CURRENT returns the same PendingIntent for this
        // intent, so onDestroy removes exactly the registration made here. Mutable, since the
        // recognition result is filled into it (required when targeting API 31+).
        pendingIntent = PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        requestLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLocationUpdates()
        // The client is only built in onStartCommand, so onDestroy can run before it exists.
        // Reading an unset lateinit property would throw UninitializedPropertyAccessException.
        if (::mLocationClient.isInitialized) {
            if (mLocationClient.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this)
            }
            mLocationClient.disconnect()
        }
    }

    /**
     * Builds the client on the first start command and connects it if not already connected.
     * Location updates begin in onConnected, not here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (!::mLocationClient.isInitialized) {
            val builder = GoogleApiClient.Builder(this)
            builder.addConnectionCallbacks(this)
            builder.addOnConnectionFailedListener(this)
            builder.addApi(LocationServices.API)
            mLocationClient = builder.build()
        }
        if (!mLocationClient.isConnected && !mLocationClient.isConnecting) {
            mLocationClient.connect()
        }

        DebugLog.log("location service started")

        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent, which this method does not read.
        return Service.START_STICKY
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onConnectionSuspended(cause: Int) {
        DebugLog.log(logTag, "Connection suspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onConnected(bundle: Bundle?) {
        DebugLog.log(logTag, "inside  onConnected")
        val calendar = Calendar.getInstance()
        val hh = calendar.get(Calendar.HOUR_OF_DAY)
        val mm = calendar.get(Calendar.MINUTE)

        val mLocationRequest = LocationRequest()
        try {
            // Both intervals are 1000 ms, so fixes may arrive up to once a second.
            // broadcastLocation still limits broadcasts to one per repeat seconds.
            mLocationRequest!!.setInterval(1000)
            mLocationRequest!!.setFastestInterval(1000)
            mLocationRequest!!.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

            // If neither fine nor coarse location permission is granted, no location request is
            // made on this connection.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                DebugLog.log(logTag, "inside  if permission")

                return
            }

            // The connection is checked again before requesting updates, because it can be
            // suspended by the time this runs.
            if (mLocationClient.isConnected) {
                DebugLog.log(logTag, "inside  if connected")

                LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this)
            }
        } catch (e: Exception) {
            DebugLog.log(logTag, "inside  exception")
        }

    }

    override fun onLocationChanged(location: Location?) {
        if (location != null) {
        broadcastLocation(location!!.getLatitude().toString(), location!!.getLongitude().toString())
        }
    }

    //-- broadcast ---------
    private fun broadcastLocation(latitude: String, longitude : String) {
        // minimum number of seconds between two broadcasts
        var repeat = 30
        try{
            // A non-null daytimeScan from the cached member info replaces the 30-second default.
            // If reading it throws, the catch keeps the default.
            if (AppCache.getInstance().memberInfo?.global_static_values?.daytimeScan != null) {
                repeat = AppCache.getInstance().memberInfo?.global_static_values?.daytimeScan!!
            }
        } catch (e : Exception) {
            // keep the default interval
        }

        // Elapsed milliseconds are divided by 1000 as a Long, so the fraction is dropped. With
        // repeat 30, a fix 29.9 s after the last broadcast gives 29 and is skipped, while one at
        // 30.0 s gives 30 and is sent.
        if(((Date().time - lastBroadcastTime) / 1000) < repeat){
            return
        }
            // The strings come from Double.toString, so they parse back to the same numbers.
            // Latitude is stored in cashback and longitude in balance, and only for fixes that
            // pass the throttle.
            AppCache.getInstance().cashback = latitude.toDouble()
            AppCache.getInstance().balance = longitude.toDouble()

        lastBroadcastTime = Date().time
        val intent = Intent(LocationMonitoringService.broadcastAction)
        intent.putExtra(latitudeExtraKey, latitude)
        intent.putExtra(longitudeExtraKey, longitude)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        private val logTag = LocationMonitoringService::class.java.simpleName
        /**
         * The action is the class's full name with "LocationBroadcast" appended directly.
         * Receivers must register for this exact value and read the two extras keys below.
         */
        val broadcastAction: String = LocationMonitoringService::class.java.name + "LocationBroadcast"
        var latitudeExtraKey: String = "extra_latitude"
        var longitudeExtraKey: String = "extra_longitude"
    }

    private fun requestLocationUpdates() {
        // The interval of 100 is in milliseconds. Detected activities reach
        // ActivityRecognizedService through pendingIntent, which onCreate sets before calling
        // this.
        val task = fusedLocationClient?.requestActivityUpdates(100, pendingIntent)
        task?.addOnSuccessListener(RequestSuccessListener)
        task?.addOnFailureListener(RequestFailureListener)
    }

    private fun removeLocationUpdates() {
        val task = fusedLocationClient?.removeActivityUpdates(pendingIntent)
        task?.addOnSuccessListener(RemoveSuccessListener)
        task?.addOnFailureListener(RemoveFailureListener)
    }

    /**
     * All four listener objects have empty bodies, so whether a request or removal succeeds or
     * fails is not acted on.
     */
    private object RequestSuccessListener : com.google.android.gms.tasks.OnSuccessListener<Void> {
        override fun onSuccess(result: Void?) {
        }
    }

    private object RequestFailureListener : com.google.android.gms.tasks.OnFailureListener {
        override fun onFailure(exception: Exception) {

        }
    }

    private object RemoveSuccessListener : com.google.android.gms.tasks.OnSuccessListener<Void> {
        override fun onSuccess(result: Void?) {

        }
    }

    private object RemoveFailureListener : com.google.android.gms.tasks.OnFailureListener{
        override fun onFailure(exception: Exception) {

        }
    }
}
