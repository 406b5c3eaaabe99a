/*
 * Presenter for the profile editing screen. It builds three request types: 27 loads the city list,
 * 28 uploads a profile picture and 17 saves the profile. Each request is handed to the
 * ServiceUpdateListner singleton, and results come back through onSuccessResponse or
 * onFailureResponse, which branch on the request type. State is shared through appCache (user
 * details, cities, home page) and paymentCache (customer id and auth token). onLoadingStart and
 * onLoadingEnd set this presenter as the singleton's listener.
 */
package com.galretix.beta.editprofile

import android.app.Activity
import android.app.DatePickerDialog
import android.text.TextUtils
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.ProfilePicResponse
import com.galretix.beta.model.ProfileRequest
import com.galretix.beta.model.ProfileUploadReq
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SaveProfileRequest
import com.galretix.beta.model.UserDetailsResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import java.util.Calendar
import java.util.Date

/**
 * activity is nullable but is force-unwrapped or cast to Activity before each request and listener
 * registration, so it has to be non-null whenever those methods run.
 */
class ProfileEditPresenter(view: ProfileEditView, private var activity: Activity?) : AppHelper(), ApiProgressListener {

    private var view: ProfileEditView? = view

    /**
     * Registers this presenter again at each loading start, then shows the cached customer
     * details, which may be null.
     */
    override fun onLoadingStart() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
        view?.let {
            val userData = appCache.userData?.customer_details
            it.showProfile(userData)
        }

    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    fun loadCities() {
        // A non-empty cached list skips the network call entirely; the view also gets the user's
        // entered_city_id.
        if (appCache.cities?.isNotEmpty() == true) {
            view?.showCities(appCache.cities, appCache.userData?.customer_details?.entered_city_id)
        } else {
            val request = ApiRequest()
            request.context = activity
            val profileRequest = ProfileRequest()
            profileRequest.let {
                profileRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
                profileRequest.app_version = AppUtils.getAppVersion(activity as Activity)
                profileRequest.os = AppUtils.platformName
                profileRequest.version = AppUtils.sdkVersion
                profileRequest.customer_id = paymentCache.userResponse?.customer_id
                profileRequest.auth_token = paymentCache.userResponse?.token
            }
            request.apiRequestData = profileRequest
            // Type 27 responses are cached in appCache.cities by onSuccessResponse, so later calls
            // take the branch above.
            request.requestType = 27
            ServiceUpdateListner.getInstance(activity as Activity).passData(request)
        }
    }

    fun getView(): ProfileEditView? {
        return view
    }

    fun showDobPicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on tomorrow's date in local time.
        calendar.add(Calendar.DATE, 1)
        val mYear = calendar[Calendar.YEAR]
        val mMonth = calendar[Calendar.MONTH]
        val mDay = calendar[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(activity, { view, year, month, dayOfMonth ->
            val newCalendar = Calendar.getInstance()
            // Only year, month and day are set, and the current time of day is kept; for example,
            // picking 5 March 1990 gives "05-Mar-1990".
            newCalendar[year, month] = dayOfMonth
            val d: Date = newCalendar.time
            getView()?.showDob(AppUtils.formatDate(d, "dd-MMM-yyyy"))
        }, mYear, mMonth, mDay)
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.DATE, 1)
        maxDate.add(Calendar.MINUTE, -1)
        try {
            // A missing dob_max throws the NullPointerException on purpose, and a parse failure
            // also throws, so both cases land in the catch and the picker keeps its default
            // maximum.
            dialog.datePicker.maxDate = appCache.userData?.customer_details?.dob_max?.let { AppUtils.parseDateToMillis(it) } ?: throw NullPointerException()
        } catch (e: Exception) {
            // no usable max date: show the picker without a limit
        }
        dialog.show()
    }

    /**
     * Every failure shows any popup, clears to the empty state and ends with the message. In
     * between, a no-internet error offers retry; otherwise a false or null login_status calls
     * onDismiss2.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        data.inapp_popup?.let { view?.onPopup(it) }
        view?.onEmptyState()
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else {
            if (isFalseOrNull(data.login_status)) {
                view?.onDismiss2()
            }
        }
        view?.onMessage(data.message)
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification consumes the redirect data, the method returns at once, skipping
        // the type handling and the popup below.
        if (handleNotification(data.redirect_message_data, view)) return
        when (request.requestType) {
            17 -> {
                view?.onEmptyState()
                val dataResponse = data.data
                // The save succeeds only if login_status and status are true and data is present.
                // It then updates the cached details and the home page customer name, shows the
                // message through onError and goes back.
                if (data.login_status && data.status && null != dataResponse) {
                    val userDetailsResponse = dataResponse as UserDetailsResponse
                    appCache.userData?.customer_details = userDetailsResponse
                    appCache.homePage?.home_page?.customer_details?.customer_name = userDetailsResponse.customer_name
                    view?.onError(data.message)
                    activity?.onBackPressed()
                }
            }
            27 -> {
                view?.onEmptyState()
                val dataResponse = data.data
                if (data.login_status && data.status && null != dataResponse) {
                    val result = dataResponse as ArrayList<CityResponse>
                    appCache.cities = result
                    view?.showCities(result, appCache.userData?.customer_details?.entered_city_id)
                }
            }
            28 -> {
                view?.onEmptyState()
                val dataResponse = data.data
                // Unlike types 17 and 27, the picture response checks only that data is non-null,
                // not the status flags. The cached profile image is updated only when
                // customer_details exists.
                if (null != dataResponse) {
                    val result = dataResponse as ProfilePicResponse
                    appCache.userData?.customer_details?.let { it.profile_image = result.profile_image }
                    view?.showProfileImage(result.profile_image)
                }
            }
            else -> {
            }
        }
        // The popup appears after the type-specific handling, and only when no notification
        // redirect returned early.
        data.inapp_popup?.let { view?.onPopup(it) }
    }

    fun uploadProfilePic(imagePath: String?) {
        // A null or empty path is rejected before any request is built.
        if (TextUtils.isEmpty(imagePath)) {
            view?.onMessage("Please Select Pic")
        } else {
            val request = ApiRequest()
            request.context = activity
            val profileUploadReq = ProfileUploadReq()
            profileUploadReq.let {
                profileUploadReq.unique_id = AppUtils.getAndroidId(activity as Activity)
                profileUploadReq.app_version = AppUtils.getAppVersion(activity as Activity)
                profileUploadReq.os = AppUtils.platformName
                profileUploadReq.version = AppUtils.sdkVersion
                profileUploadReq.customer_id = paymentCache.userResponse?.customer_id
                profileUploadReq.auth_token = paymentCache.userResponse?.token
                profileUploadReq.image = imagePath
            }
            request.apiRequestData = profileUploadReq
            request.requestType = 28
            // onRefresh is called before dispatch; the matching onEmptyState comes in the type 28
            // success branch or in onFailureResponse.
            view?.onRefresh()
            ServiceUpdateListner.getInstance(activity as Activity).passData(request)
        }
    }

    /**
     * Checks run in order: first name, last name, then email. The first failing check shows its
     * message and stops. The dob, city and enterdcity values are sent without validation.
     */
    fun saveProfile(email: String?, dob: String, firstname: String, lastname: String?, city: String?, enterdcity: String?) {
        if (TextUtils.isEmpty(firstname)) {
            view?.onMessage("Enter First Name")
        } else {
            if (TextUtils.isEmpty(lastname)) {
                view?.onMessage("Enter Last Name")
            } else {
                if (AppUtils.isValidEmail(email)) {
                    val profileRequest = SaveProfileRequest()
                    profileRequest.let {
                        profileRequest.unique_id = AppUtils.getAndroidId(activity as Activity)
                        profileRequest.app_version = AppUtils.getAppVersion(activity as Activity)
                        profileRequest.os = AppUtils.platformName
                        profileRequest.version = AppUtils.sdkVersion
                        profileRequest.customer_id = paymentCache.userResponse?.customer_id
                        profileRequest.auth_token = paymentCache.userResponse?.token

                        profileRequest.city = city
                        profileRequest.dob = dob
                        profileRequest.firstname = firstname
                        profileRequest.lastname = lastname
                        profileRequest.email = email
                        profileRequest.entered_city_id = enterdcity
                    }
                    val request = ApiRequest()
                    request.context = activity
                    request.apiRequestData = profileRequest
                    request.requestType = 17
                    view?.onRefresh()
                    ServiceUpdateListner.getInstance(activity as Activity).passData(request)
                } else {
                    view?.onMessage("Enter Valid Email Id")
                }
            }
        }
    }
}
