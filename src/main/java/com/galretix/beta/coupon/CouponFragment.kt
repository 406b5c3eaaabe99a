/*
 * Runs the coupon screen. onCreateView inflates a data-bound layout, finds the views, creates a
 * CouponPresenter and at once asks it to load coupons for paymentOptionRequest, so that field must
 * be set before the view is created to take part in the first request. The presenter reports back
 * through the CouponView methods here: it toggles the shimmer placeholder, switches between the
 * list and the no-offer text, hands over coupons and reports messages or errors. A typed code goes
 * to presenter.applyCouponCode. Inline error text appears only while the input holds text, and
 * general messages appear only while it is empty.
 */
package com.galretix.beta.coupon

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.ApplyCoupanCodeBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PaymentOptionRequest
import com.galretix.beta.model.PromocodeResponse
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class CouponFragment : BaseFragment(), CouponView {
    private var couponList: RecyclerView? = null
    var couponCodeInput: TextView? = null
    private var applyButton: Button? = null
    private var homeIcon: ImageView? = null
    private var presenter: CouponPresenter? = null
    var invalidCouponText: TextView? = null
    private var noOfferText: TextView? = null
    private var shimmerContainer: ShimmerFrameLayout? = null

    /**
     * Read by the first request in onCreateView and again by every onRetry.
     */
    var paymentOptionRequest: PaymentOptionRequest? = null

    companion object {
        fun newInstance(): CouponFragment {
            return CouponFragment()
        }
    }

    fun onSessionExpired() {
        dismissPopup()
    }

    fun onNetworkError() {
        retryLoad()
    }

    fun onServerError() {
        hideProgress()
    }

    override fun showCouponList() {
        couponList?.visibility=View.VISIBLE;
        noOfferText?.visibility=View.GONE;
    }

    override fun showEmptyState() {
        couponList?.visibility=View.GONE;
        noOfferText?.visibility=View.VISIBLE;
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Shown only when the input is empty. Inline invalid-code text appears only when it is
     * non-empty, so the two never show for the same input state.
     */
    override fun onMessage(message: String?) {
        if (couponCodeInput?.text.isNullOrEmpty()) {
            showMessage(message)
        }
    }

    /**
     * A new adapter is built for every response. If presenter is null, the adapter's listener
     * stays null and row taps do nothing.
     */
    override fun setCoupons(response: ArrayList<PromocodeResponse>) {
        var adapter = CouponAdapter(response, mActivity)
        adapter.actionListener = presenter?.listener
        couponList?.adapter = adapter
    }


    /**
     * Runs on every resume, including the first one right after onCreateView.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onLoadingEnd()
    }

    /**
     * Turns the input red and shows the message. The text watcher undoes both on the next edit.
     */
    override fun showErrorMessage(message: String) {
        if (!couponCodeInput?.text.isNullOrEmpty()) {
            couponCodeInput?.setTextColor(ContextCompat.getColor(mActivity!!, R.color.color_text_red))
            invalidCouponText?.text = message
            invalidCouponText?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        shimmerContainer?.visibility=View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    override fun hideProgress() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility=View.GONE
    }

    override fun onError(message: String?) {
        showToast(message)
    }

    override fun showPromocode(item: PromocodeResponse) {
        DialogManager.showPromocode(item, mActivity)
    }

    /**
     * Maps the presenter's refresh and empty-state signals onto showing and hiding the shimmer.
     */
    override fun onRefresh() = showLoading()

    override fun onEmptyState() = hideProgress()

    /**
     * A retry resends the same paymentOptionRequest that the first load used.
     */
    override fun onRetry() {
        presenter?.requestCoupons(paymentOptionRequest)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The cast holds only while apply_coupan_code generates ApplyCoupanCodeBinding; it throws
        // ClassCastException otherwise.
        var binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.apply_coupan_code, container,
                false) as ApplyCoupanCodeBinding

        // Both binding variables come from cached member info and are null when the cache holds
        // none.
        binding.couponList = appCache.getMemberInfo()?.coupons_list
        binding.title = appCache.getMemberInfo()?.coupons_list?.title?.text


        val view = binding.root
        trackScreen(41, "Coupon Name")
        couponList = view.findViewById(R.id.recyclerview)
        couponList?.layoutManager = AppUtils.getLayoutManager(mActivity)
        couponCodeInput = view.findViewById(R.id.tvsearch)
        noOfferText = view.findViewById(R.id.no_offer)
        homeIcon = view.findViewById(R.id.home_icon)
        invalidCouponText = view.findViewById(R.id.invalid_coupon)
        applyButton = view.findViewById(R.id.btnapply)
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);


        // The presenter is created after every view is assigned, so callbacks during the first
        // request find the views set. onLoadingStart is called before requestCoupons.
        presenter = CouponPresenter(this, mActivity)
        presenter?.onLoadingStart()
        presenter?.requestCoupons(paymentOptionRequest)
        couponCodeInput?.addTextChangedListener(object : TextWatcher {
            // Any edit clears the invalid-code state by hiding the message and restoring the
            // normal text color.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                invalidCouponText?.visibility = View.GONE
                couponCodeInput?.setTextColor(ContextCompat.getColor(mActivity!!, R.color
                        .color_text_expiring))

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        applyButton?.setOnClickListener {
            // The check uses the trimmed length but sends the untrimmed text. For example, "   "
            // shows the toast, while " ABC " is sent with its spaces.
            if (TextUtils.getTrimmedLength(couponCodeInput?.text.toString()) > 0)
                presenter?.applyCouponCode(couponCodeInput?.text.toString())
            else
                showToast("Please Enter Coupon Code")
        }

        // The header's home icon behaves like the system back action.
        homeIcon?.setOnClickListener {
            mActivity?.onBackPressed()
        }


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
