/*
 * Shows the OTP step of adding a membership card and sends the typed or SMS-filled code for
 * verification. The card request comes from `apiRequest`, which the caller sets; its
 * `apiRequestData` must be an `AddMembershipCardRequest`. Six entered digits trigger a verify
 * request (type 55), and the resend link, which appears after a 30-second countdown, sends type
 * 56. Results arrive through `ServiceUpdateListner` in `onSuccessResponse` and
 * `onFailureResponse`, which hide progress and hand the request to the value callback with 27 or
 * 28. The SMS receiver is registered in `onResume` and unregistered in `onPause`.
 */
package com.galretix.beta.addcard.otp

import android.app.Activity
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fashalot.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.custom.PinEntryView
import com.galretix.beta.databinding.AddCardOtpVerificationBinding
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.AddMembershipCardResponse
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.receiver.SmsCodeReceiver
import com.galretix.beta.utils.AppUtils
import java.util.concurrent.TimeUnit

class OtpVerificationFragment : BaseFragment(), ApiResponseListener {
    var pinEntryView: PinEntryView? = null
        private set
    var resendView: TextView? = null
        private set
    private var homeIcon: ImageView? = null
    var timerText: TextView? = null
        private set
    private var subTitleText: TextView? = null
    var errorText: TextView? = null
        private set
    var apiRequest: ApiRequest? = null
    private var resendTimer: CountDownTimer? = null
    /**
     * Created once on first use and reused, so the instance that `onPause` unregisters is the same
     * one `registerSmsReceiver` registered.
     */
    private val smsBroadcastReceiver: SmsCodeReceiver by lazy {
        SmsCodeReceiver()
    }

    /**
     * Starts the SMS Retriever client before listening for `SMS_RETRIEVED_ACTION`. A received code
     * is written into the pin view, which fires its text watcher and submits verification when the
     * code is six characters long. Timeouts are ignored.
     */
    private fun registerSmsReceiver() {
        startSmsRetriever()
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsBroadcastReceiver.setSmsListener(object : SmsCodeReceiver.SmsListener {
            override fun onCodeReceived(otp: String) {
                pinEntryView?.setText(otp)
            }

            override fun onTimeout() {}
        })
        // Registration is skipped when there is no host activity.
        getHostActivity()?.registerReceiver(smsBroadcastReceiver, intentFilter)
    }

    private fun startSmsRetriever() {
        val activity = getHostActivity() ?: return
        val task = SmsRetriever.getClient(activity).startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }

    /**
     * Counts down 30 seconds in one-second ticks and writes the time left as minutes and seconds.
     * For example, 25,400 ms left gives 0 minutes and 25 seconds, so the text is "00 : 25". When
     * the count ends, the timer is hidden and the resend link is shown.
     */
    private fun startResendTimer() {
        resendTimer = object : CountDownTimer((30 * 1000).toLong(), 1000) {
            override fun onFinish() {
                timerText?.setVisibility(View.INVISIBLE)
                resendView?.setVisibility(View.VISIBLE)
            }

            override fun onTick(millisUntilFinished: Long) {
                timerText?.setVisibility(View.VISIBLE)
                timerText?.setText(String.format("%02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        getHostActivity()?.unregisterReceiver(smsBroadcastReceiver)
    }

    /**
     * A popup is shown first and progress is hidden. A no-internet message then triggers a retry,
     * and a false `login_status` dismisses the popup. Any other failure is shown inline above the
     * keypad for verification (type 55), and through `showError` for every other request type.
     */
    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if (data.inapp_popup != null) {
            showInAppPopup(data.inapp_popup!!)
        }
        hideProgress()
        if (isNoInternetError(data.message)) {
            retryLoad()
        } else if (!data.login_status) {
            dismissPopup()
        } else {
            // errors of the OTP verification are shown above the keypad
            if (request.requestType != 55) {
                showError(data.message)
            } else {
                errorText?.setVisibility(View.VISIBLE)
                errorText?.setText(data.message)
            }
        }
    }

    /**
     * Results are dispatched by request type. Card submission (36) and verification (55) move on
     * through the value callback, while a resend (56) only hides progress.
     */
    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        when (request.requestType) {
            // card details submitted
            36 -> {
                hideProgress()
                if (data.data != null) {
                    request.apiResponseData = data.data
                    val response = data.data as AddMembershipCardResponse
                    // The null-safe `equals` returns false for a null `next_screen`, so the
                    // explicit null check is what sends that case to code 27.
                    if (response.next_screen.equals("error_screen", ignoreCase = true)
                        || response.next_screen == null) {
                        // 27 shows the error (the message is in the response the request
                        // carries), while 27 or 28 with the request moves to a following screen.
                        getValueCallback()
                                ?.onValueRemoved(27, request)
                    } else if (response.next_screen.equals("request_otp_screen",
                            ignoreCase = true)) {
                        getValueCallback()
                                ?.onValueRemoved(27, request)
                    } else {
                        getValueCallback()
                                ?.onValueRemoved(28,
                                        request)
                    }
                }
            }

            // OTP resent
            56 -> hideProgress()
            // OTP verified
            55 -> {
                hideProgress()
                // Reuses the card-submission response stored on this fragment's `apiRequest` and
                // overwrites its message with the verification message. This means
                // `apiResponseData` must already be an `AddMembershipCardResponse`.
                var responseData = apiRequest?.apiResponseData as AddMembershipCardResponse
                responseData.message = data.message
                request.apiResponseData = responseData
                getValueCallback()?.onValueRemoved(27,
                        request)
            }
        }
        // Runs after the type-specific handling for every successful request, so a popup can
        // appear alongside the screen change.
        if (data.inapp_popup != null) {
            showInAppPopup(data.inapp_popup!!)
        }
    }

    override fun onResume() {
        super.onResume()
        registerSmsReceiver()

        // The status bar styling is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.applyStatusBar(getHostActivity(), false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
                R.layout.add_card_otp_verification,
                container,
                false) as AddCardOtpVerificationBinding
        val view: View = binding.root
        val jms = appCache.memberInfo
        // `otpVerify` is bound from the cached member info and is null when no member info is
        // cached.
        binding.otpVerify = jms?.membershipCardOtpVerify
        trackScreen(29, "Otp Screen")
        // Registers this fragment as the receiver of network results, so the response callbacks
        // above handle the requests sent from here.
        ServiceUpdateListner.getInstance(hostActivity).setListener(this)
        pinEntryView = view.findViewById(R.id.pin_entry_digit)
        val phoneNumber: TextView? = view.findViewById(R.id.mobileNum)
        resendView = view.findViewById(R.id.resendOtp)
        homeIcon = view.findViewById(R.id.home_icon)
        timerText = view.findViewById(R.id.text_timer)
        subTitleText = view.findViewById(R.id.text_sub_title1)
        errorText = view.findViewById(R.id.otp_text_error)
        pinEntryView?.requestFocus()
        // Hides the link and sends the same card request as type 56. The running timer is
        // cancelled before a new one starts, so two countdowns never update the timer text at
        // once.
        resendView?.setOnClickListener {
            resendView?.visibility = View.GONE
            var cardRequest =
                apiRequest?.apiRequestData as AddMembershipCardRequest
            var newRequest = ApiRequest()
            newRequest.context = context
            newRequest.apiRequestData = cardRequest
            newRequest.requestType = 56
            resendTimer?.cancel()
            startResendTimer()
            showProgress()
            ServiceUpdateListner.getInstance(context as Activity).passData(newRequest)
        }
        // The subtitle shows the message from the card-submission response, when one is present.
        if (apiRequest?.apiResponseData != null) {
            var response = apiRequest?.apiResponseData as AddMembershipCardResponse
            subTitleText?.text = response.message
        }
        homeIcon?.setOnClickListener {
            // Code 202 is sent with no data.
            getValueCallback()?.onValueChanged(202, null)
        }
        startResendTimer()
        pinEntryView?.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                errorText?.visibility = View.INVISIBLE
                // verify as soon as all six digits are entered
                if (!TextUtils.isEmpty(charSequence) && charSequence.length == 6) {
                    var cardRequest =
                        apiRequest?.apiRequestData as AddMembershipCardRequest
                    cardRequest.otp = charSequence.toString()
                    var newRequest = ApiRequest()
                    newRequest.context = context
                    newRequest.apiRequestData = cardRequest
                    newRequest.requestType = 55
                    showProgress()
                    ServiceUpdateListner.getInstance(context as Activity).passData(newRequest)
                    // The keyboard is hidden after the request is sent, while progress is shown.
                    AppUtils.helper.hideKeyboard(getHostActivity(), pinEntryView)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so the caller must set `apiRequest` before the view is created.
         */
        fun newInstance(): OtpVerificationFragment {
            return OtpVerificationFragment()
        }
    }
}
