/*
 * Shows a payment-failure screen: an icon, a title and description, and a button that calls the
 * value callback with 202. The title and description come from the ErrorData given through
 * setErrorData if it carries either field, otherwise from the member info's transaction_expired
 * texts. The fragment also registers itself with the ServiceUpdateListner singleton as an
 * ApiResponseListener. A successful response for request type 23 is turned into a
 * SummeryResponseModel and passed on through onValueRemoved(18, ...).
 */
package com.galretix.beta.ui.paymentfailure

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fashalot.R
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

class PaymentFailureFragment : BaseFragment(), ApiResponseListener {
    private var selectButton: Button? = null
    private var imageIcon: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var errorData: ErrorData? = null
    companion object {
        /**
         * Takes no arguments; error texts are supplied afterwards through setErrorData.
         */
        fun newInstance(): PaymentFailureFragment {
            val fragment = PaymentFailureFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate layout using LayoutInflater
        val view = inflater.inflate(R.layout.transaction_expire, container, false)
        trackScreen(42,"Payment Failure Screen")
        // From here on, responses delivered through the singleton arrive in onSuccessResponse and
        // onFailureResponse.
        ServiceUpdateListner.getInstance().setListener(this)
        imageIcon = view.findViewById(R.id.image_icon)
        titleText = view.findViewById(R.id.text_title)
        descText = view.findViewById(R.id.text_desc)
        descText = view.findViewById(R.id.text_desc)
        selectButton = view.findViewById(R.id.button_select)

        imageIcon?.setImageResource(R.drawable.ic_payment_fail)
        val footerText = appCache.memberInfo
        val transactionExpiredText = footerText?.transaction_expired
        // Prefer the error passed in; fall back to the static "transaction expired" texts
        if (errorData!=null && (errorData!!.title!=null || errorData!!.desc!=null)) {
            titleText?.text =errorData?.title
            descText?.text =errorData?.desc
        }else {
            titleText?.text =transactionExpiredText?.row1?.text
            descText?.text =transactionExpiredText?.row2?.text
        }
        // The button text always comes from the transaction_expired texts, whichever source
        // supplied the title.
        selectButton?.text = transactionExpiredText?.button?.text
        selectButton?.setOnClickListener {
            getValueCallback()?.onValueChanged(202,null)

        }
        // Runs for 20 000 ms with a tick interval of 1 000 ms.
        val timer = ExpiryTimer(20000,1000)
        timer.start()


        // Return the root view
        return view
    }

    class ExpiryTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
        }
    }
    private var cache: HashMap<Any, Any>? = null
    fun clearCachedViews() {
        cache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        this.clearCachedViews()
    }

    /**
     * Only request type 23 is handled; responses for other types are ignored.
     */
    override fun onSuccessResponse(
        request: ApiRequest,
        data: ResultResponse<*>
    ) {
        when (request.requestType) {

            23 -> {
                // All three must hold: logged in, successful status, and a non-null payload, which
                // is then cast to PaymentSummaryResponse.
                if (data.login_status && data.status && data.data != null) {
                    val paymentSummaryResponse = data.data as PaymentSummaryResponse
                    val summeryResponseModel = SummeryResponseModel()
                    // Copies brand_id from the original request into the brand details, which
                    // requires the request's data to be an OfflineCheckoutReq. This step is
                    // skipped when the response has no brand details.
                    if (paymentSummaryResponse.getBrandDetails() != null) paymentSummaryResponse.getBrandDetails()!!.brand_id =
                        (request.apiRequestData as OfflineCheckoutReq).brand_id
                    summeryResponseModel.paymentSummeryResponse = paymentSummaryResponse
                    // Each static text becomes null when the response has no static block.
                    summeryResponseModel.otp_line1 = data.static?.otp_line1
                    summeryResponseModel.otp_line2 = data.static?.otp_line2
                    summeryResponseModel.otp_line3 = data.static?.otp_line3
                    summeryResponseModel.issued_by = data.static?.issued_by
                    summeryResponseModel.how_to_use = data.static?.how_to_use
                    summeryResponseModel.scratch_card_image = data.static?.scratch_card_image
                    summeryResponseModel.scratch_card_image_line1 =
                        data.static?.scratch_card_image_line1
                    summeryResponseModel.scratch_card_image_line2 =
                        data.static?.scratch_card_image_line2
                    summeryResponseModel.suffix = data.static?.suffix
                    summeryResponseModel.message = data.static?.message
                    summeryResponseModel.prefix = data.static?.prefix
                    getValueCallback()?.onValueRemoved(
                        18,summeryResponseModel)
                }

            }
        }
    }

    /**
     * Failed responses cause no change on this screen.
     */
    override fun onFailureResponse(
        request: ApiRequest,
        data: ResultResponse<*>
    ) {
    }
    override fun onResume() {
        super.onResume()
        // The status bar update runs only on API level 21 and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            AppUtils.helper.updateStatusBar(getBaseActivity(), true)
    }

    fun setErrorData(errorData: ErrorData) {
        this.errorData = errorData
    }
}
