/*
 * Sends API requests through a shared VolleyNetworkManager and handles what comes back. For some
 * request types, a successful result is first cached in AppCache or PrefManager, or triggers a
 * local broadcast. The response is then forwarded to the request's own listner if it has one,
 * otherwise to the registered fallback listener. One instance is held in the companion object and
 * keeps the current Activity, which is handed to VolleyNetworkManager.getInstance along with this
 * object as callback. Failures of some request types are silently dropped.
 */
package com.galretix.beta.network

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.GetMemberShipListRequest
import com.galretix.beta.model.HomePageContentRequest
import com.galretix.beta.model.HomePageResponse
import com.galretix.beta.model.MemberShipResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.model.locationResponse.LocationResponseModel
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.LocationHelper

import java.util.Calendar

class ServiceUpdateListner : ApiResponseListener {
    /**
     * Fallback receiver, used only when a request carries no listner of its own; while null, such
     * responses go nowhere.
     */
    internal var notification: ApiResponseListener? = null
    /**
     * Activity last given through setContext or getInstance(act); used by the no-argument
     * getUpiManager.
     */
    private var context: Activity? = null
    /**
     * Reassigned on every getUpiManager call to whatever VolleyNetworkManager.getInstance returns
     * for this object and a context.
     */
    private var manager: VolleyNetworkManager? = null
    fun setListener(listener: ApiResponseListener) {
        notification = listener
        // Registers this object as the manager's callback, so every response passes through
        // onSuccessResponse or onFailureResponse before reaching notification.
        getUpiManager().setListener(this)
    }

    fun setContext(context: Activity?) {
        this.context = context
    }

    fun onFragmentInteraction(id: Int, data: Any?) {}
    fun onComplete(id: Int, data: Any?) {}
    /**
     * Same as the overload below, but takes the context from the caller instead of the stored
     * Activity.
     */
    private fun getUpiManager(context: Context?): VolleyNetworkManager {
        manager = VolleyNetworkManager.getInstance(this, context)
        return manager as VolleyNetworkManager
    }

    private fun getUpiManager(): VolleyNetworkManager {
        manager = VolleyNetworkManager.getInstance(this, context)
        return manager as VolleyNetworkManager
    }

    fun retryCall() {
        getUpiManager().retryLastCall()
    }

    fun destroy() {
        getUpiManager().destroy()
    }

    fun passData(req: ApiRequest) {
        // The manager is looked up with the request's own context, so the stored Activity plays no
        // part here.
        getUpiManager(req.context).passData(req)
    }

    fun callHomePageData(context: Activity?) {


        val moderequest = HomePageContentRequest()
        // Device, app, user session and location fields; customer_id and auth_token stay null when
        // PrefManager has no user.
        moderequest.unique_id = AppUtils.getUniqueId(context)
        moderequest.app_version = AppUtils.getAppVersion((context))
        moderequest.os = AppUtils.getOs()
        moderequest.version = AppUtils.getVersion()
        moderequest.customer_id = PrefManager.getInstance().user?.customer_id
        moderequest.auth_token = PrefManager.getInstance().user?.token
        moderequest.latitude = LocationHelper(context).getLatitude()
        moderequest.longitude = LocationHelper(context).getLongitude()


        var webRequest: ApiRequest? = null
        webRequest = ApiRequest()
        // Only the home-page request is marked as a background call; callCardList leaves this
        // unset.
        webRequest.backgroundCall = true
        webRequest.context = context
        webRequest.apiRequestData = moderequest
        // Type 6: on success onSuccessResponse stores the payload as AppCache.homePage.
        webRequest.requestType = 6

        passData(webRequest)
    }

    fun callCardList(context: Activity?) {


        val moderequest = GetMemberShipListRequest()
        moderequest.unique_id = AppUtils.getUniqueId(context)
        moderequest.app_version = AppUtils.getAppVersion((context))
        moderequest.os = AppUtils.getOs()
        moderequest.version = AppUtils.getVersion()
        moderequest.customer_id = PrefManager.getInstance().user?.customer_id
        moderequest.auth_token = PrefManager.getInstance().user?.token
        moderequest.latitude = LocationHelper(context).getLatitude()
        moderequest.longitude = LocationHelper(context).getLongitude()


        var webRequest: ApiRequest? = null
        webRequest = ApiRequest()
        webRequest.context = context
        webRequest.apiRequestData = moderequest
        // Type 5: on success the payload is cached as the membership list.
        webRequest.requestType = 5

        // Goes through the singleton rather than this, which also replaces the singleton's stored
        // Activity with this context.
        ServiceUpdateListner.getInstance(context).passData(webRequest)
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // Failures of these request types are not passed on to any listener
        if (request.requestType == 45
            ||
            request.requestType == 46 ||
            request.requestType == 12 ||
            request.requestType == 8 ||
            request.requestType == 43 ||
            request.requestType == 44
        )
            return
        // A request-level listner takes precedence over notification; the fallback is never called
        // in addition.
        if (request.listner == null) notification?.onFailureResponse(request, data) else request.listner!!.onFailureResponse(
            request,
            data
        )
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {

        // Caching happens only for types 33, 5, 20, 6, 45 and 46, and each cast assumes the
        // payload class tied to that type.
        when (request.getRequestType()) {
            33 -> if (data.data != null) AppCache.getInstance().cardInit = data.data as CardInitResponse?


            5 -> if (data.data != null) AppCache.getInstance()
                .setMemberships(data.data as ArrayList<MemberShipResponse>?)

            20 -> if (data.data != null) AppCache.getInstance()
                .userData = data.data as UserResponseData


            6 -> if (data.data != null) AppCache.getInstance()
                .homePage = data.data as HomePageResponse?

            45 -> {
                // Area and city are cached independently, each only when present, so an earlier
                // value survives a response that omits it.
                if (data.data != null) {
                    (data.data as LocationResponseModel).area?.let {
                        AppCache.getInstance().area = it
                    }
                    (data.data as LocationResponseModel).city?.let {
                        AppCache.getInstance().city = it
                    }

                    try {
                        val cityIntent: Intent
                        cityIntent = Intent("city")
                        // The broadcast and lastLocation depend on area alone; a response with
                        // only a city updates the cache but sends nothing.
                        if ((data.data as LocationResponseModel).area != null) {
                            PrefManager.getInstance().lastLocation = AppCache.getInstance().area?.areaName
                            cityIntent.putExtra("city", AppCache.getInstance().area?.areaName)
                            // With no request context the area name is still saved to PrefManager,
                            // but no broadcast is sent.
                            request.context?.let {
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(
                                    it
                                )
                                    .sendBroadcast(cityIntent)
                            }
                        }
                    } catch (e: Exception) {

                    }


                }
            }

            46 -> try {

                val cal = Calendar.getInstance()
                // The action string is "216", built from the number.
                val broadcastIntent = Intent(216.toString())
                // A missing context skips the broadcast and the stored times
                LocalBroadcastManager.getInstance(request.context!!)
                    .sendBroadcast(broadcastIntent)
                // The value saved is the current time, not lastSyncTime itself. For example, if
                // lastSyncTime is 0, nothing is saved.
                if (AppCache.getInstance().lastSyncTime != 0L) {
                    PrefManager.getInstance().setSmsUpdate(
                        cal.timeInMillis
                    )
                }
                // Copies lastUpdateTime into preferences only when it is non-zero.
                if (AppCache.getInstance().lastUpdateTime != 0L) {
                    PrefManager.getInstance().setSmsUpdateLast(AppCache.getInstance().lastUpdateTime)
                }

            } catch (e: Exception) {

            }
        }
        // Forwarding comes after the caching above, so listeners already see the updated AppCache
        // values.
        if (request.listner == null) notification?.onSuccessResponse(request, data) else request.listner!!.onSuccessResponse(
            request,
            data
        )
    }

    companion object {
        /**
         * Created lazily by either getInstance and shared by every caller.
         */
        private var updateManager: ServiceUpdateListner? = null


        fun getInstance(): ServiceUpdateListner {
                if (updateManager == null) {
                    updateManager = ServiceUpdateListner()
                }
                return updateManager as ServiceUpdateListner
            }

        /**
         * Overwrites the stored Activity on each call, including with null, so the latest caller's
         * context wins.
         */
        fun getInstance(act: Activity?): ServiceUpdateListner {
            if (updateManager == null) {
                updateManager = ServiceUpdateListner()
            }
            updateManager?.setContext(act)
            return updateManager as ServiceUpdateListner
        }
    }
}
