/*
 * Drives the edit-membership screen: it keeps the membership details, fills the view from them,
 * picks dates, loads cities and saves edited customer data. Requests go out through the
 * ServiceUpdateListner singleton tagged with requestType 27 (cities) or 31 (save). Replies come
 * back to onSuccessResponse or onFailureResponse, which switch on that same number; 29 is handled
 * there as membership details. The city list is cached in appCache, so later loads skip the
 * network. membershipDetails must be set by setMembershipDetails or a type 29 reply before
 * showMembershipDetails, the selected city or the save request can use it.
 */
package com.galretix.beta.editcard

import android.app.Activity
import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.View
import com.galretix.beta.base.ApiProgressListener
import com.galretix.beta.base.AppHelper
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.EditCardReq
import com.galretix.beta.model.MembershipCustomerDetails
import com.galretix.beta.model.MembershipDetailResponse
import com.galretix.beta.model.ProfileRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils
import java.util.Calendar

class MembershipPresenter(view: MembershipView, private val activity: Activity?) : AppHelper(), ApiProgressListener, ViewCallback {
    private val view: MembershipView? = view
    /**
     * Null until setMembershipDetails or a type 29 reply fills it; every reader uses safe calls,
     * so a null gives null fields rather than a crash here.
     */
    private var membershipDetails: MembershipDetailResponse? = null

    fun setMembershipDetails(membershipDetails: MembershipDetailResponse?) {
        this.membershipDetails = membershipDetails
    }

    fun showDatePicker(id: Number) {
        //to select date
        val calender = Calendar.getInstance()
        // The picker opens on tomorrow's date, not today.
        calender.add(Calendar.DATE, 1)
        val year = calender.get(Calendar.YEAR)
        val month = calender.get(Calendar.MONTH)
        val day = calender.get(Calendar.DAY_OF_MONTH)

        val datepickerdialog = DatePickerDialog(activity!!, { _, selectedYear, monthOfYear, dayOfMonth ->
            val checkDate = Calendar.getInstance()
            // monthOfYear is zero-based, as Calendar expects, so it passes through unchanged (0 is
            // January).
            checkDate.set(selectedYear, monthOfYear, dayOfMonth)
            // An id of 1 fills the date of birth; any other id fills the anniversary.
            if (id == 1) {
                getView()?.setDob(AppUtils.helper.formatDate(checkDate.time, "dd-MMM-yyyy"))
            } else {
                getView()?.setAnniversary(AppUtils.helper.formatDate(checkDate.time, "dd-MMM-yyyy"))
            }
        }, year, month, day)
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, 1)
        cal.add(Calendar.MINUTE, -1)
        if (id == 1) {
            try {
                // If dob_max is absent or parseDateToMillis yields null, the !! throws and the
                // catch leaves the picker with no upper limit.
                datepickerdialog.datePicker.maxDate = AppUtils.helper.parseDateToMillis(membershipDetails?.customerDetails?.dob_max!!)!!
            } catch (e: Exception) {
            }
        } else {
            // Anniversaries are capped at the current moment.
            datepickerdialog.datePicker.maxDate = System.currentTimeMillis()
        }
        datepickerdialog.show()

    }

    override fun onLoadingStart() {
        // Both loading callbacks register this presenter as the listener, so replies reach
        // onSuccessResponse and onFailureResponse.
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    override fun onLoadingEnd() {
        ServiceUpdateListner.getInstance(activity!!).setListener(this)
    }

    fun loadCities() {
        // A non-empty cached list is shown at once; a null or empty cache sends a type 27 request,
        // and its reply fills the cache.
        if (appCache.cities != null && appCache.cities!!.size > 0) {
            // toString() on a null selectedCity gives the text "null".
            view?.showCities(appCache.cities, membershipDetails?.customerDetails?.selectedCity.toString())
        } else {
            val request = ProfileRequest()
            request.unique_id = AppUtils.helper.getAndroidId(activity)
            request.app_version = AppUtils.helper.getAppVersion(activity)
            request.os = AppUtils.helper.getPlatformName()
            request.version = AppUtils.helper.sdkVersion
            request.customer_id = paymentCache.getUserResponse()?.customer_id
            request.auth_token = paymentCache.getUserResponse()?.token
            val apiRequest = ApiRequest()
            apiRequest.context = activity
            apiRequest.apiRequestData = request
            // city list request
            apiRequest.requestType = 27
            ServiceUpdateListner.getInstance(activity).passData(apiRequest)
        }
    }

    fun getView(): MembershipView? {
        return view
    }


    fun showMembershipDetails() {
        view?.showCustomerDetails(membershipDetails?.customerDetails)
        view?.showBrandDetails(membershipDetails?.brandDetails)
    }


    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        // The popup is shown before the state is cleared, and then at most one of retry or
        // message-and-dismiss follows; a failure that is neither offline nor a login problem only
        // clears the state.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
        view?.onEmptyState()
        if (isNoInternetError(data.message)) {
            view?.onRetry()
        } else if (isFalseOrNull(data.login_status)) {
            view?.onMessage(data.message)
            view?.onDismiss2()
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        // When handleNotification consumes the reply, the method returns before any branch and
        // before the popup below.
        if (handleNotification(data.redirect_message_data, view)) return
        when (request.requestType) {
            // city list
            27 -> {
                view?.onEmptyState()
                if (data.login_status && data.status && data.data != null) {
                    // The type 27 payload is cast without a check, so it must be a list of
                    // CityResponse.
                    val temp = data.data as ArrayList<CityResponse>
                    appCache.cities = temp
                    view?.showCities(temp, membershipDetails?.customerDetails?.selectedCity.toString())
                }
            }
            // membership details
            29 -> {
                view?.onEmptyState()
                if (data.login_status && data.status && data.data != null) {
                    // This only stores the details; the view is not redrawn until
                    // showMembershipDetails is called.
                    membershipDetails = data.data as MembershipDetailResponse
                }
            }
            // saved customer details
            31 -> {
                view?.onEmptyState()
                if (data.login_status && data.status && data.data != null) {
                    val temp = data.data as MembershipCustomerDetails
                    // The saved names are copied into each cached place that shows them, with
                    // first and last name joined by one space, so A and B give "A B".
                    appCache.getUserData()?.customer_details?.firstname = temp.firstname
                    appCache.getUserData()?.customer_details?.lastname = temp.lastname
                    appCache.homePage?.home_page?.customer_details?.customer_name = temp.firstname + " " + temp.lastname
                    appCache.getUserData()?.customer_details?.customer_name = temp.firstname + " " + temp.lastname
                    view?.onMessage(data.message)
                    // The screen is left only after a successful save.
                    activity?.onBackPressed()
                }
            }
        }
        // This runs for every request type unless handleNotification returned early.
        if (data.inapp_popup != null) {
            view?.onPopup(data.inapp_popup!!)
        }
    }

    fun saveMembershipDetails(email: String?, dob: String, name: String, lastName: String, city: String, anni: String, mobileNum: String) {
        // The checks run in order and only the first failure is reported; city, anniversary and
        // mobile are sent unchecked.
        when {
            TextUtils.isEmpty(name) -> {
                view?.onMessage("Enter Name")
            }
            lastName.isEmpty() -> {
                view?.onMessage("Enter last Name")
            }
            !AppUtils.helper.isValidEmail(email) -> {
                view?.onMessage("Enter Valid Email Id")
            }
            TextUtils.isEmpty(dob) -> {
                view?.onMessage("Enter Date of Birth")
            }
            else -> {
                val request = EditCardReq()
                request.unique_id = AppUtils.helper.getAndroidId(activity)
                request.app_version = AppUtils.helper.getAppVersion(activity)
                request.os = AppUtils.helper.getPlatformName()
                request.version = AppUtils.helper.sdkVersion
                request.customer_id = paymentCache.getUserResponse()?.customer_id
                request.auth_token = paymentCache.getUserResponse()?.token
                // city is the loader's current locality, while selected_city below is the user's
                // choice.
                request.city = createLoader(activity).getLocality()
                request.dob = dob
                request.name = name
                // The given name is sent both as name and as firstname.
                request.firstname = name
                request.lastname = lastName
                request.email = email
                request.selected_city = city
                request.anniversary = anni
                request.brand_id = membershipDetails?.brandDetails?.brandId
                request.membership_id = membershipDetails?.brandDetails?.membershipId
                request.mobile = mobileNum
                val apiRequest = ApiRequest()
                apiRequest.context = activity
                apiRequest.apiRequestData = request
                // save customer details request
                apiRequest.requestType = 31
                // Progress is shown before the request is sent; the type 31 reply clears it
                // through onEmptyState.
                view?.onRefresh()
                ServiceUpdateListner.getInstance(activity).passData(apiRequest)
            }
        }
    }

    override fun onViewClicked(requestType: Int?, data: Any?, activityContext: View?) {

    }

    override fun onItemUpdated(requestType: Int, data: Any?) {
    }

}
