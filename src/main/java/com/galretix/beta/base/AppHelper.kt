package com.galretix.beta.base

import android.app.Activity

import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationMessageData
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.LocationHelper

open class AppHelper {
    fun getAppCache(): AppCache {
        AppCache.getInstance().let {
            return it
        }
    }

    fun getPaymentCache(): PrefManager {
        return PrefManager.getInstance()
    }

    // Names the presenters use for the two stores.
    val appCache: AppCache @JvmName("appCache") get() = getAppCache()
    val paymentCache: PrefManager @JvmName("paymentCache") get() = getPaymentCache()

    fun createLoader(activity: Activity?): LocationHelper {
        return LocationHelper(activity)
    }

    fun getLocationData(activity: Activity?) = createLoader(activity)

    /**
     * Matches only this exact text. A non-null value that is not a String makes the cast throw.
     */
    fun isNoInternetError(message: Any?): Boolean {
        return message != null && message as String == "No Internet Connection"
    }

    /**
     * True for null as well as false, so an unset flag counts as off.
     */
    fun isFalseOrNull(b: Boolean?): Boolean {
        return b == null || b == false
    }

    /**
     * Returns true only when AppUtils builds a message from data. A null listener is skipped, and
     * true is still returned.
     */
    fun handleNotification(data : NotificationMessageData?,notificationListener : NotificationListener?): Boolean {
        if (AppUtils.toNotificationMessage(data) != null) {
            notificationListener?.onNotification(AppUtils.toNotificationMessage(data) as NotificationMessage)
            return true
        }
        return false
    }

}
