/*
 * Resolves coordinates and place names for callers and falls back to values held in AppCache. The
 * constructor takes latitude and longitude from AppCache's cashback and balance, or loads the last
 * known provider location when those are 0.0 and no load is flagged. It shows the GPS dialog when
 * providers are off. The getters replace a 0.0 coordinate with the AppCache value, and the
 * place-name getters run reverseGeocode lazily on the stored coordinates.
 */
package com.galretix.beta.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.galretix.beta.cache.AppCache
import java.util.Locale

class LocationHelper(activity: Activity?) {

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var context: Context? = null
    private var locality: String?=null
    private var subLocality: String?=null
    init {
        context = activity
        // With no activity, no provider is queried and the coordinates come straight from
        // AppCache, which may still hold 0.0.
        if(activity == null) {
            latitude = AppCache.getInstance().cashback
            longitude = AppCache.getInstance().balance
        } else {
            val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            Logger.logger.write("GPS_PROVIDER", "" + !lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
            Logger.logger.write("NETWORK_PROVIDER", "" + !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            // If both providers are off, the GPS dialog is shown unless AppCache reports
            // refreshing, and construction carries on either way.
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // notify user
                if (!AppCache.getInstance().refreshing) {
                    DialogManager.showGpsDialog(activity)
                }
            }
            // Cached coordinates are used only when both are non-zero; for example, cashback 12.9
            // with balance 0.0 falls through to the load branch.
            if (AppCache.getInstance().cashback != 0.0 && AppCache.getInstance().balance != 0.0) {
                latitude = AppCache.getInstance().cashback
                longitude = AppCache.getInstance().balance
            } else if (!AppCache.getInstance().loading) {
                loadLastKnownLocation(activity)
                // The flag is set after the attempt even if no fix was found, so while it stays
                // true, later instances skip loading and keep 0.0 until the getters fall back.
                AppCache.getInstance().loading = true
            }
        }
    }

    private fun loadLastKnownLocation(activity: Activity?) {
        if(activity==null) return
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The last known location is read when GPS or network is enabled. If neither is enabled,
        // no location is read and the coordinates stay 0.0.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Continues only when fine or coarse location permission is granted; otherwise the
            // coordinates are left as they are.
            if ((ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                // All three last known fixes are read first, then the first non-null one is taken
                // in the order network, GPS, passive; if all are null, nothing changes.
                val locations = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                val locationGps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                val locationNet = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                if (locations != null) {
                    latitude = locations.latitude
                    longitude = locations.longitude
                } else if (locationGps != null) {
                    latitude = locationGps.latitude
                    longitude = locationGps.longitude
                } else if (locationNet != null) {
                    latitude = locationNet.latitude
                    longitude = locationNet.longitude
                }
            }
        } else if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // notify user
            if (!AppCache.getInstance().connected && !AppCache.getInstance().refreshing) {
                // Here the dialog also needs AppCache.connected to be false, which is stricter
                // than the constructor's check.
                DialogManager.showGpsDialog(activity)
            }
        }
    }

    private fun reverseGeocode() {
        try {
            val gc = Geocoder(context!!, Locale.getDefault())
            // Asks for at most one address; of its fields only locality and subLocality are kept,
            // and any exception is printed while both fields keep their old values.
            val addresses = gc.getFromLocation(latitude, longitude, 1)
            if (addresses != null && !addresses.isEmpty()) {
                val address = addresses!![0]
                locality = address.getLocality()
                val state = address.getAdminArea()
                val country = address.getCountryName()
                val postalCode = address.getPostalCode()
                val knownName = address.getFeatureName()
                subLocality = address.subLocality
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    fun getLatitude(): Double {
        // Exactly 0.0 counts as unset, so AppCache's cashback is returned and the field itself
        // stays 0.0.
        if (latitude == 0.0) {
            return AppCache.getInstance().cashback
        }
        return latitude
    }

    fun getLongitude(): Double {
        if (longitude == 0.0) {
            return AppCache.getInstance().balance
        }
        return longitude
    }

    fun getSubLocality(): String? {
        Logger.logger.write("inside sublocality")
        if (subLocality == null) {
            reverseGeocode()
            if (subLocality == null) {
                // Fallback value is returned but not cached, so the next call geocodes again
                return AppCache.getInstance().userId
            }
        }
        return subLocality
    }

    fun getLocality(): String? {
        // Unlike getSubLocality, a failed lookup returns null with no fallback, and every call
        // made while locality is null geocodes again.
        if (locality == null) {
            reverseGeocode()
        }
        return locality
    }
}
