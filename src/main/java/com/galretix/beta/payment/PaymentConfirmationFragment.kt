/*
 * Shows the result of an offline payment. It inflates a data-bound layout configured from the
 * cached member info, plays a zoom animation on an image, and sends the payment confirmation
 * through a PaymentConfirmPresenter as soon as its view is built. The presenter reports back
 * through the PaymentConfirmationView methods, which fill the transaction id, amount, shop name
 * and date views, or hand popups, notifications and navigation to BaseFragment helpers. The
 * request must be attached with setConfirmationRequest before the view is created, because
 * onCreateView reads it only from the fragment arguments, as JSON.
 */
package com.galretix.beta.payment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentPaymentConfirmationBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PaymentConfirmationrequest
import com.galretix.beta.model.PaymentSuccessResponse
import com.galretix.beta.utils.AppUtils
import com.google.gson.Gson

class PaymentConfirmationFragment : BaseFragment(), PaymentConfirmationView {

    /**
     * These list-state hooks map onto the base class helpers: refresh and empty only toggle the
     * progress indicator, and an expired session resets data.
     */
    override fun onRefresh() = showProgress()

    override fun onRetry() { retryLoad() }

    override fun onEmptyState() = hideProgress()

    override fun onError(message: String?) = showError(message)

    override fun onSessionExpired() = notifyDataReset()

    private var presenter: PaymentConfirmPresenter? = null
    private var numberText: TextView? = null
    private var shopText: TextView? = null
    private var amountText: TextView? = null
    private var dateText: TextView? = null
    private var confirmationRequest: PaymentConfirmationrequest? = null
    var shakeImage: ImageView? = null
    private var zoomAnimation: Animation? = null
    private var doneButton: Button? = null

    companion object Factory {
        /**
         * Returns a fragment with no arguments; setConfirmationRequest has to follow, or the
         * presenter is sent a null request.
         */
        fun create(): PaymentConfirmationFragment {
            return PaymentConfirmationFragment()
        }
    }

    override fun showPaymentDetails(response: PaymentSuccessResponse?) {

    }

    override fun showCustomerName(name: String?) {
        shopText?.text = name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast ties this to the generated binding for fragment_payment_confirmation; the page
        // comes from member info and stays unset when that is null.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_payment_confirmation, container, false) as FragmentPaymentConfirmationBinding
        binding.page = appCache.memberInfo?.offlinePaymentConfirmationPage
        val view = binding.root
        trackScreen(19, "Success Screen")
        doneButton = view.findViewById(R.id.button_done)
        shakeImage = view.findViewById(R.id.imageShake)
        numberText = view.findViewById(R.id.text_number)
        dateText = view.findViewById(R.id.text_date)
        amountText = view.findViewById(R.id.text_amount)
        shopText = view.findViewById(R.id.text_shop)
        zoomAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in)
        shakeImage?.startAnimation(zoomAnimation)
        // The listener is attached after the animation has started and still receives its end;
        // clearing the animation there detaches it from the image once it finishes.
        zoomAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                shakeImage?.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // A new presenter is built and the confirmation is resent every time the view is
        // recreated. The request is read back from the arguments, which a recreated screen keeps.
        confirmationRequest = Gson().fromJson(arguments?.getString("request"), PaymentConfirmationrequest::class.java)
        presenter = PaymentConfirmPresenter(this, requireActivity())
        // onLoadingStart runs before the request goes out. When the arguments are missing, the
        // JSON string is null, Gson returns null, and that null is what gets sent.
        presenter?.onLoadingStart()
        presenter?.sendPaymentConfirmation(confirmationRequest)


        // Each tap asks the presenter to show the result; the button stays active, so repeated
        // taps repeat the call.
        doneButton?.setOnClickListener { presenter?.showPaymentResult() }


        return view
    }

    /**
     * The arguments are replaced with a fresh bundle that holds only the JSON request. The
     * framework refuses new arguments once the fragment's state is saved, so this belongs right
     * after create.
     */
    fun setConfirmationRequest(confirmationRequest: PaymentConfirmationrequest) {
        this.confirmationRequest = confirmationRequest
        arguments = Bundle().apply { putString("request", Gson().toJson(confirmationRequest)) }
    }

    override fun onResume() {
        super.onResume()
        // The status bar style is applied on every resume, and only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarStyle(requireActivity(), true)
        }
    }

    override fun showInAppPopup(inAppPopup: Any?) {
        // The popup object is shown through its toString in the date field, so a null argument
        // displays the text null.
        dateText?.text = inAppPopup.toString()
    }

    override fun showAmount(amount: Any?, symbol: String?) {
        var symbol = symbol
        // Falls back to the rupee sign when no currency symbol is given
        if (symbol.isNullOrEmpty()) {
            symbol = "\u20b9"
        }
        // For example, a null or empty symbol with amount 250 formats rupee_change with the rupee
        // sign and 250, passing the symbol first and then the amount.
        amountText?.text = String.format(getString(R.string.rupee_change), symbol, amount)
    }

    override fun navigateTo(id: Int, value: Any?) {
        // Navigation requests are forwarded as value removals on the base class callback, and are
        // dropped when that callback is null.
        valueCallback?.onValueRemoved(id, value)
    }

    override fun showNotification(id: Int, message: NotificationMessage) {
        valueCallback?.onValueChanged(id, message)
    }

    override fun onMessage(msg: String?) {
        showMessage(msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun showTransactionId(id: String?) {
        // The id is placed into the transaction_id format string from resources before it is
        // shown.
        numberText?.text = String.format(getString(R.string.transaction_id), id)
    }
}
