/*
 * Shows a waiting screen with an animated loader while an offline checkout is pending, and resends
 * that checkout once after 50 seconds. Its text comes from the ErrorData given through
 * setErrorData when that has a title or description, otherwise from the member info's
 * transaction_expired rows. The fragment registers as the ServiceUpdateListner listener and reacts
 * only to request type 23. A success with data becomes a SummeryResponseModel reported under 18. A
 * failure with no data, or with redirect_screen_id 42, becomes a new ErrorData reported under 42.
 */
package com.galretix.beta.screens.payment

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.ApiResponseListener
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ErrorData
import com.galretix.beta.model.OfflineCheckoutReq
import com.galretix.beta.model.PaymentSummaryResponse
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SummeryResponseModel
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

/**
 * A simple [Fragment] subclass.
 * Use the [PaymentProcessingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PaymentProcessingFragment : BaseFragment(), ApiResponseListener {

    private var titleText : TextView?= null
    private var descText : TextView?= null
    private var iconImage : ImageView?= null
    /**
     * Created and started in onCreateView, and cancelled in both onPause and onStop.
     */
    private var countDownTimer : CountDownTimer?= null

    /**
     * Set through setErrorData before the view is created; it drives both the shown text and
     * whether the timer has anything to resend.
     */
    private var errorData: ErrorData? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.payment_on_the_way, container, false)
        trackScreen(49,"Payment Processing Screen");
        // Registering before the timer starts means the response to its resend reaches
        // onSuccessResponse or onFailureResponse here.
        ServiceUpdateListner.getInstance().setListener(this)
        titleText = view.findViewById(R.id.text_title)
        descText = view.findViewById(R.id.text_desc)
        iconImage = view.findViewById(R.id.image_icon)
        Glide.with(TwidApplication.instance)
            .asGif()
            .load(R.drawable.processing_loader)
            .into(iconImage!!)

        val terminal_declined = appCache.memberInfo?.transaction_expired
        when {
            // Either field being non-null is enough to use errorData; the missing one is shown as
            // empty text.
            errorData != null && (errorData!!.title != null || errorData!!.desc != null)  -> {
                titleText?.text = errorData?.title
                descText?.text = errorData?.desc
            }
            else -> {
                titleText?.text = terminal_declined?.row1?.text
                descText?.text = terminal_declined?.row2?.text
            }
        }

        // Runs 50000 ms with a 1000 ms tick, but onTick does nothing, so only the finish has an
        // effect.
        countDownTimer = object : CountDownTimer(50000,1000) {
            override fun onFinish() {
                // Only an OfflineCheckoutReq is resent; it is changed in place to retry_attempt 1,
                // so the object errorData holds also carries that flag.
                if(errorData != null && errorData?.request != null && errorData?.request is OfflineCheckoutReq)
                {
                    (errorData?.request as OfflineCheckoutReq).retry_attempt = 1
                    val apiRequest = ApiRequest()
                    apiRequest.context = context
                    apiRequest.apiRequestData = errorData?.request
                    apiRequest.requestType = 23
                    ServiceUpdateListner.getInstance(hostActivity).passData(apiRequest)
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
        return view
    }

    override fun onPause() {
        super.onPause()
        // The timer is created only in onCreateView, so after this cancel a resumed fragment does
        // not restart it.
        countDownTimer?.cancel()
    }

    override fun onFailureResponse(request: ApiRequest, data: ResultResponse<*>) {
        if(request.requestType == 23)
        {
            // A failure without data always goes to 42 with the server's static title and details
            // and the original request attached.
            if(data.data == null)
            {
                var errorData = ErrorData()
                errorData.title = data.static?.title
                errorData.desc = data.static?.details
                errorData.request = request.apiRequestData as OfflineCheckoutReq
                valueCallback?.onValueRemoved(42,errorData)
            }
            else
            {
                // With data present, the failure is reported only when redirect_screen_id equals
                // 42; a null or any other value ignores it.
                val response = data.data as PaymentSummaryResponse
                if(response.redirect_screen_id != null && response.redirect_screen_id ==
                    42)
                {
                    var errorData = ErrorData()
                    errorData.title = data.static?.title
                    errorData.desc = data.static?.details
                    errorData.request = request.apiRequestData as OfflineCheckoutReq
                    valueCallback?.onValueRemoved(42,errorData)
                }
            }
        }
    }

    override fun onSuccessResponse(request: ApiRequest, data: ResultResponse<*>) {
        if(request.requestType == 23)
        {
            when {
                // Nothing happens when login_status is false, status is false or data is null.
                data.login_status -> {
                    if(data.status && data.data!= null){
                        val paymentSummaryResponse : PaymentSummaryResponse = data.data as PaymentSummaryResponse
                        val summeryResponseModel = SummeryResponseModel()
                        // Copies the brand id from the sent request into the response's brand
                        // details, and does so only when getBrandDetails returns an object.
                        paymentSummaryResponse.getBrandDetails()?.brand_id = (request.apiRequestData as OfflineCheckoutReq).brand_id
                        summeryResponseModel.paymentSummeryResponse = paymentSummaryResponse
                        summeryResponseModel.otp_line1 = data.static?.otp_line1
                        summeryResponseModel.otp_line2 = data.static?.otp_line2
                        summeryResponseModel.otp_line3 = data.static?.otp_line3
                        summeryResponseModel.issued_by = data.static?.issued_by
                        summeryResponseModel.how_to_use = data.static?.how_to_use
                        summeryResponseModel.scratch_card_image = data.static?.scratch_card_image
                        summeryResponseModel.scratch_card_image_line1 = data.static?.scratch_card_image_line1
                        summeryResponseModel.scratch_card_image_line2 = data.static?.scratch_card_image_line2
                        summeryResponseModel.suffix = data.static?.suffix
                        summeryResponseModel.message = data.static?.message
                        summeryResponseModel.prefix = data.static?.prefix
                        valueCallback?.onValueRemoved(18,summeryResponseModel)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(hostActivity, true)
        }
    }

    override fun onStop() {
        super.onStop()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = PaymentProcessingFragment()
    }

    fun getErrorData(): ErrorData? = errorData

    /**
     * Must be called before onCreateView, which reads errorData once for the text and again when
     * the timer finishes.
     */
    fun setErrorData(errorData: ErrorData)
    {
        this.errorData = errorData
    }

}
