/*
 * Handles the profile screen's three server requests, fetching the profile, logging out and
 * uploading a profile picture, and turns their replies into calls on ProfileView. Each request
 * bundles device details with the customer id and token from paymentCache, is wrapped in an
 * ApiRequest tagged with its type, and is handed to the ServiceUpdateListner singleton for the
 * activity. Replies come back through onSuccessResponse or onFailureResponse, which branch on that
 * type tag. User data is kept in appCache, and the menu labels come from member info in the
 * AppCache singleton.
 */
package com.galretix.beta.profile

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.fashalot.R
import com.freshchat.consumer.sdk.Freshchat
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.cache.AppCache
import com.galretix.beta.location.ActivityRecognizedService
import com.galretix.beta.location.LocationMonitoringService
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ProfileListData
import com.galretix.beta.model.ProfilePicResponse
import com.galretix.beta.model.ProfileRequest
import com.galretix.beta.model.ProfileUploadReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.model.autoGeneratePojo.MyProfile
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.services.Sms_Integration
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

// Request types: 20 = profile, 21 = logout, 28 = profile picture upload
class ProfilePresenter(view: ProfileView, val activity: Activity?) : AppHelper(), ApiProgressListener {

    /**
     * Nullable even though the constructor takes a non-null view, so every use below is guarded by
     * a null check.
     */
    private val view: ProfileView? = view


    /**
     * When appCache already holds user data, the screen is drawn from the cache with no network
     * call; otherwise a type 20 request is sent and onSuccessResponse caches the reply and draws
     * the same three parts.
     */
    fun loadProfile() {
        var data: UserResponseData? = appCache.getUserData()
        if (data == null) {
            var pRequest = ProfileRequest()
            pRequest.setUnique_id(AppUtils.helper.getAndroidId(activity as Activity))
            pRequest.setApp_version(AppUtils.helper.getAppVersion(activity as Activity))
            pRequest.setOs(AppUtils.helper.getPlatformName())
            pRequest.setVersion(AppUtils.helper.getSdkVersion())
            // If paymentCache has no user response, the customer id and token are sent as null.
            var uResp: UserResponse? = paymentCache.getUserResponse()
            pRequest.setCustomer_id(uResp?.getCustomer_id())
            var uResp2: UserResponse? = paymentCache.getUserResponse()
            pRequest.setAuth_token(uResp2?.getToken())
            var apiRequest = ApiRequest()
            apiRequest.setContext(activity)
            apiRequest.setApiRequestData(pRequest)
            apiRequest.setRequestType(20)
            // The progress shown here is hidden by both the success and the failure branch for
            // type 20.
            if (view != null) {
                view.showProgress()
            }
            ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
        } else {
            if (view != null) {
                view.showCustomerDetails(appCache.getUserData()?.customer_details)
            }
            if (view != null) {
                view.showReferDetails(appCache.getUserData()?.refer_details)
            }
            buildProfileList()
        }
    }

    /**
     * Shows no progress indicator; the dialog dismissed in both reply handlers is never opened in
     * this class.
     */
    fun logout() {
        if (view != null) {
            view.onRefresh()
        }
        var pRequest = ProfileRequest()
        pRequest.setUnique_id(AppUtils.helper.getAndroidId(activity as Activity))
        pRequest.setApp_version(AppUtils.helper.getAppVersion(activity as Activity))
        pRequest.setOs(AppUtils.helper.getPlatformName())
        pRequest.setVersion(AppUtils.helper.getSdkVersion())
        var uResp: UserResponse? = paymentCache.getUserResponse()
        pRequest.setCustomer_id(uResp?.getCustomer_id())
        var uResp2: UserResponse? = paymentCache.getUserResponse()
        pRequest.setAuth_token(uResp2?.getToken())
        var apiRequest = ApiRequest()
        apiRequest.setContext(activity)
        apiRequest.setApiRequestData(pRequest)
        apiRequest.setRequestType(21)
        ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
    }


    /**
     * Both loading hooks point the activity's ServiceUpdateListner back at this presenter as its
     * listener.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }


    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    /**
     * The order is: empty state, any popup, dismissing the logout dialog or hiding the profile
     * progress, then either a retry prompt for a no-internet message or, when login status is
     * false or null, the message followed by onDismiss2.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (view != null) {
            view.onEmptyState()
        }
        if (data.getInapp_popup() != null) {
            if (view != null) {
                view.onPopup(data.getInapp_popup()!!)
            }
        }
        if (request.getRequestType() == 21) {
            DialogManager.dismiss()
        }
        if (request.getRequestType() == 20) {
            if (view != null) {
                view.hideProgress()
            }
        }
        if (isNoInternetError(data.getMessage())) {
            if (view != null) {
                view.onRetry()
            }
        } else {
            // With a true login status and no network error, nothing beyond the steps above is
            // shown.
            if (isFalseOrNull(data.getLogin_status())) {
                if (view != null) {
                    view.onMessage(data.getMessage())
                }
                if (view != null) {
                    view.onDismiss2()
                }

            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // A true result here ends handling for every type, including the popup at the end.
        if (handleNotification(data.getRedirect_message_data(), view)) {
            return
        }
        if (request.getRequestType() == 20) {
            if (view != null) {
                view.onEmptyState()
            }
            if (view != null) {
                view.hideProgress()
            }
            // Both flags must be true; otherwise the progress is hidden but the cache and the
            // screen are left unchanged.
            if (data.getLogin_status() && data.getStatus()) {
                if (data.getData() != null) {
                    // Assumes the type 20 payload is UserResponseData; any other payload type
                    // throws ClassCastException.
                    var category: UserResponseData = data.getData() as UserResponseData
                    appCache.userData = category
                    if (view != null) {
                        view.showCustomerDetails(appCache.getUserData()?.customer_details)
                    }
                    if (view != null) {
                        view.showReferDetails(appCache.getUserData()?.refer_details)
                    }
                    buildProfileList()
                }
            }
        } else if (request.getRequestType() == 21) {
            if (view != null) {
                view.onEmptyState()
            }
            DialogManager.dismiss()
            // The stored user, the payment preferences and appCache are all wiped before the error
            // text and navigation, so the login screen starts with no cached session.
            paymentCache.setUser(null as UserResponse?)
            paymentCache.clearPrefs()
            appCache.clear()
            if (view != null) {
                view.onError(data.getMessage())
            }
            // Any exception while stopping the three services is swallowed, so the Freshchat reset
            // and navigation to login still run.
            try {
                activity!!.stopService(Intent(activity!!, Sms_Integration::class.java))
                activity!!.stopService(Intent(activity!!, LocationMonitoringService::class.java))
                activity!!.stopService(Intent(activity!!, ActivityRecognizedService::class.java))
            } catch (ex: java.lang.Exception) {
            }
            Freshchat.resetUser(activity)
            if (view != null) {
                view.navigateToLogin()
            }
        } else if (request.getRequestType() == 28) {
            if (view != null) {
                view.onEmptyState()
            }
            // A type 28 reply changes the cached customer details in place. With no cached user
            // data, the new image is dropped, but the view is still redrawn with null details.
            if (data.getData() != null) {
                var pRes: ProfilePicResponse = data.getData() as ProfilePicResponse
                if (appCache.getUserData() != null) {
                    if (appCache.getUserData()?.customer_details != null) {
                        appCache.getUserData()?.customer_details?.profile_image = pRes.getProfile_image()
                    }
                }
                if (view != null) {
                    view.showCustomerDetails(appCache.getUserData()?.customer_details)
                }
                if (view != null) {
                    view.showReferDetails(appCache.getUserData()?.refer_details)
                }
            }
        }
        // Runs after the type-specific handling for any request type, including types not handled
        // above.
        if (data.getInapp_popup() != null) {
            if (view != null) {
                view.onPopup(data.getInapp_popup()!!)
            }
        }
    }


    /**
     * Builds a fixed list of nine entries in display order and then refreshes the view. The first
     * argument is 1 for the plain entries, -1 for the single all-null entry, 2 and 3 for the two
     * entries that carry a URL, and 4 for logout.
     */
    private fun buildProfileList() {
        // The non-null cast throws when member info or its myProfile is absent, so member info
        // must be cached before this runs.
        var data: MyProfile = AppCache.getInstance().getMemberInfo()?.myProfile as MyProfile
        var profileList = java.util.ArrayList<ProfileListData>()
        profileList.add(
            ProfileListData(
                1,
                R.drawable.ic_group_4,
                data.getEditProfile()?.getText(),
                15,
                null
            )
        )
        profileList.add(
            ProfileListData(
                1,
                R.drawable.ic_group_7,
                data.getTWIDAcceptedHere()?.getText(),
                51,
                null
            )
        )
        profileList.add(
            ProfileListData(
                1,
                R.drawable.ic_voucher,
                data.getMyVoucherList()?.getText(),
                38,
                null
            )
        )
        // Has no icon, label or number, unlike every other entry.
        profileList.add(ProfileListData(-1, null, null, null, null))
        // Terms and privacy share the same number 6 and differ only in the first argument and the
        // URL taken from the signup page's row6.
        profileList.add(
            ProfileListData(
                2,
                R.drawable.ic_conditions,
                data.getTermsAndConditions()?.getText(),
                6,
                AppCache.getInstance().getMemberInfo()?.signupPage?.row6?.termsConditions?.url
            )
        )
        profileList.add(
            ProfileListData(
                3,
                R.drawable.ic_policy,
                data.getPrivacyPolicy()?.getText(),
                6,
                AppCache.getInstance().getMemberInfo()?.signupPage?.row6?.privacyPolicy?.url
            )
        )
        profileList.add(
            ProfileListData(
                1,
                R.drawable.ic_chat_support,
                data.getCustomerSupport()?.getText(),
                9,
                null
            )
        )
        profileList.add(
            ProfileListData(
                1,
                R.drawable.ic_faq,
                data.getFrequentlyAskedQuestions()?.getText(),
                8,
                null
            )
        )
        profileList.add(
            ProfileListData(
                4,
                R.drawable.ic_logout_new,
                data.getLogout()?.getText(),
                null,
                null
            )
        )
        // Items are handed over before refreshView, so the refresh sees the new list.
        if (view != null) {
            view.showProfileItems(profileList)
        }
        if (view != null) {
            view.refreshView()
        }
    }

    /**
     * A null or empty string shows a prompt instead of sending anything. Otherwise the string is
     * sent as the image of a type 28 request.
     */
    fun uploadProfilePic(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            var req: ProfileUploadReq = ProfileUploadReq()
            req.setUnique_id(AppUtils.helper.getAndroidId(activity as Activity))
            req.setApp_version(AppUtils.helper.getAppVersion(activity as Activity))
            req.setOs(AppUtils.helper.getPlatformName())
            req.setVersion(AppUtils.helper.getSdkVersion())
            var uResp: UserResponse? = paymentCache.getUserResponse()
            req.setCustomer_id(uResp?.getCustomer_id())
            var uResp2: UserResponse? = paymentCache.getUserResponse()
            req.setAuth_token(uResp2?.getToken())
            req.setImage(data)
            var apiRequest = ApiRequest()
            apiRequest.setContext(activity)
            apiRequest.setApiRequestData(req)
            apiRequest.setRequestType(28)
            if (view != null) {
                view.onRefresh()
            }
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // from a thread that has one, normally the main thread. The request is passed on 400
            // ms later.
            Handler().postDelayed({
                ServiceUpdateListner.getInstance(activity as Activity).passData(apiRequest)
            }, 400)
        } else {
            if (view != null) {
                view.onMessage("Please Select Pic")
            }
        }
    }
}
