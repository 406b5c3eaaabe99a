/*
 * Shows one voucher's details. `onCreateView` binds the views, starts a shimmer placeholder and
 * asks `VoucherPresenter` to fetch the voucher for `detailId`, so `setDetailId` must be called
 * before the view is created. The presenter calls back through the `VoucherView` methods to set
 * labels, switch between loading and empty states, forward errors and popups, and finally hand
 * over the detail. `showVoucherDetail` shows each section only when its field is non-empty, and it
 * wires the collapsible section headers, the code copy icon and the claim button.
 */
package com.galretix.beta.voucher

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.utils.AppUtils

class VoucherDetailsFragment : BaseFragment(), VoucherView {
    private var detailsContentView: TextView? = null
    private var claimsCountView: TextView? = null
    private var howRedeemView: TextView? = null
    private var voucherTextView: TextView? = null
    private var dividerView: View? = null
    private var termsView: TextView? = null
    private var toolbarTitleView: TextView? = null
    private var mainLayout: RelativeLayout? = null
    private var howToRedeemLayout: RelativeLayout? = null
    private var voucherDetailLayout: RelativeLayout? = null
    private var claimNowButton: Button? = null
    private var termsLayout: LinearLayout? = null
    private var imageLayout: RelativeLayout? = null
    private var viewCache: HashMap<*, *>? = null
    private var presenter: VoucherPresenter? = null
    private var scrollView: ScrollView? = null
    private var homeIcon: ImageView? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var logoLayout: RelativeLayout? = null
    private var brandLogoView: ImageView? = null
    private var copyIcon: ImageView? = null
    private var codeCopyLayout: ConstraintLayout? = null
    private var detailsArrow: ImageView? = null
    private var howToRedeemArrow: ImageView? = null
    private var termsArrow: ImageView? = null
    private var brandNameView: TextView? = null
    private var discountView: TextView? = null
    private var descriptionView: TextView? = null
    private var codeView: TextView? = null

    /**
     * These getters return the section content views and arrows; they are null until
     * `onCreateView` has run.
     */
    fun getDetailsContentView() = detailsContentView
    fun getHowToRedeemContentView() = howToRedeemContentView
    fun getHowToRedeemArrow() = howToRedeemArrow
    fun getDetailsArrow() = detailsArrow
    fun getTermsArrow() = termsArrow
    fun getTermsView() = termsView
    private var expiresView: TextView? = null
    private var expiryDateView: TextView? = null
    private var claimsView: TextView? = null
    private var howToRedeemContentView: TextView? = null
    /**
     * Starts at 0 and is read only once, in `onCreateView`. Changing it later through
     * `setDetailId` does not fetch again.
     */
    private var detailId: Int? = 0

    companion object {
        /**
         * Returns a fresh fragment with `detailId` still 0; callers set the id through
         * `setDetailId`.
         */
        fun newInstance(): VoucherDetailsFragment {
            return VoucherDetailsFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.voucher_details, container, false)
        trackScreen(39, "Voucher Card Details")

        scrollView = view.findViewById<ScrollView?>(R.id.scroll_view)
        shimmerContainer = view.findViewById<ShimmerFrameLayout?>(R.id.shimmer_view_container)
        logoLayout = view.findViewById<RelativeLayout?>(R.id.image_logo)
        brandLogoView = view.findViewById<ImageView?>(R.id.brand_logo)
        toolbarTitleView = view.findViewById<TextView?>(R.id.toolbar_title)
        val brandPictureView = view.findViewById<ImageView?>(R.id.brand_picture)
        imageLayout = view.findViewById<RelativeLayout?>(R.id.image_layout)
        brandNameView = view.findViewById<TextView?>(R.id.title)
        discountView = view.findViewById<TextView?>(R.id.text_description)
        descriptionView = view.findViewById<TextView?>(R.id.text_row)
        codeView = view.findViewById<TextView?>(R.id.code)
        copyIcon = view.findViewById<ImageView?>(R.id.copy_icon)
        dividerView = view.findViewById<View?>(R.id.view2)
        expiryDateView = view.findViewById<TextView?>(R.id.Expirey_date)
        claimsView = view.findViewById<TextView?>(R.id.Claims)
        expiresView = view.findViewById<TextView?>(R.id.Expires)
        detailsContentView = view.findViewById<TextView?>(R.id.details_content)
        voucherDetailLayout = view.findViewById<RelativeLayout?>(R.id.voucher_detail_layout)
        codeCopyLayout = view.findViewById<ConstraintLayout?>(R.id.code_copy)
        termsLayout = view.findViewById<LinearLayout?>(R.id.termsConditions)
        claimsCountView = view.findViewById<TextView?>(R.id.number_claims)
        homeIcon = view.findViewById<ImageView?>(R.id.home_icon)
        voucherTextView = view.findViewById<TextView?>(R.id.text_voucher)
        mainLayout = view.findViewById<RelativeLayout?>(R.id.main_layout)
        howToRedeemLayout = view.findViewById<RelativeLayout?>(R.id.main_layout1)
        detailsArrow = view.findViewById<ImageView?>(R.id.image_right3)
        howRedeemView = view.findViewById<TextView?>(R.id.how_redeem)
        howToRedeemArrow = view.findViewById<ImageView?>(R.id.image_right1)
        howToRedeemContentView = view.findViewById<TextView?>(R.id.how_to_redeem_content)
        val termTextView = view.findViewById<TextView?>(R.id.term_text)
        termsArrow = view.findViewById<ImageView?>(R.id.right_3)
        termsView = view.findViewById<TextView?>(R.id.terms_view)
        claimNowButton = view.findViewById<Button?>(R.id.Claim_now)


        // The detail block stays hidden while the shimmer runs, until `showVoucherDetail` makes it
        // visible.
        voucherDetailLayout?.visibility = View.GONE
        shimmerContainer?.setVisibility(View.VISIBLE)
        shimmerContainer?.startShimmer()
        // A new presenter is made each time the view is created, with this fragment as its view,
        // so its callbacks come back here. `onLoadingStart` is called before `fetchVoucher`.
        presenter = VoucherPresenter(this, requireActivity())
        presenter?.onLoadingStart()
        presenter?.fetchVoucher(detailId)
        homeIcon?.setOnClickListener { view ->
            activity?.onBackPressed()
        }
        return view
    }

    /**
     * Puts the screen back into the loading state: it hides the scroll content and restarts the
     * shimmer. `onEmptyState` does the reverse.
     */
    override fun onRefresh() {
        scrollView?.visibility = View.GONE
        shimmerContainer?.setVisibility(View.VISIBLE)
        shimmerContainer?.startShimmer()
    }

    override fun onRetry() {
        retryLoad()
    }

    /**
     * Stops and hides the shimmer and shows the scroll view. It does not make
     * `voucherDetailLayout` visible; only `showVoucherDetail` does that.
     */
    override fun onEmptyState() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.setVisibility(View.GONE)
        scrollView?.visibility = View.VISIBLE
    }

    /**
     * This callback and the ones below pass the presenter's messages, popups and notifications on
     * to the helpers inherited from `BaseFragment`.
     */
    override fun onError(message: String?) {
        showError(message)
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()

        // The status bar style is applied only on API level 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(hostActivity, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears `viewCache` together with the view hierarchy.
        clearViewCache()
    }

    /**
     * The presenter calls these label setters. Because of the safe calls, they do nothing if the
     * views are not bound yet.
     */
    override fun setTitle(title: String?) {
        toolbarTitleView?.setText(title)
    }

    override fun setClaimsText(title: String?) {
        claimsView?.setText(title)
    }

    override fun setExpiresOnText(title: String?) {
        expiresView?.setText(title)
    }

    override fun setVoucherButtonText(title: String?) {
        claimNowButton?.setText(title)
    }

    override fun setVoucherDetailsText(title: String?) {
        voucherTextView?.setText(title)
    }

    override fun setHowToRedeemText(title: String?) {
        howRedeemView?.setText(title)
    }

    override fun showVoucherDetail(detail: VoucherDetailResponse) {
        // Reveals the detail block that `onCreateView` hid.
        voucherDetailLayout?.visibility = View.VISIBLE
        // The image area gets a rounded gradient from the detail's start and end colours; if there
        // is no `gradient_color`, both colours are passed as null.
        AppUtils.setRoundedGradientBackground(
            detail.gradient_color?.start_color,
            detail.gradient_color?.end_color,
            imageLayout
        )

        // Each optional field follows one rule: null or empty hides its label and value, otherwise
        // both are shown and filled. Every branch sets visibility explicitly, so a later call can
        // show a section that an earlier call hid.
        if (detail.valid_till_text.isNullOrEmpty()) {
            expiresView?.visibility = View.GONE
            expiryDateView?.visibility = View.GONE
        } else {
            expiresView?.visibility = View.VISIBLE
            expiryDateView?.visibility = View.VISIBLE
            expiryDateView?.setText(detail.valid_till_text)
        }
        if (detail.claims_count_text.isNullOrEmpty()) {
            claimsView!!.visibility = View.GONE
            claimsCountView?.visibility = View.GONE
        } else {
            claimsView?.visibility = View.VISIBLE
            claimsCountView?.visibility = View.VISIBLE
            claimsCountView?.setText(detail.claims_count_text)
        }
        if (detail.voucher_code.isNullOrEmpty()) {
            codeCopyLayout?.visibility = View.GONE
        } else {
            codeCopyLayout?.visibility = View.VISIBLE
            codeView?.setText(detail.voucher_code)
            // The listener captures this `detail`, so it copies the code that was shown. The toast
            // text comes from the member info in `appCache`, read at the time of the tap.
            copyIcon?.setOnClickListener {
                val memberInfo = appCache.memberInfo
                AppUtils.copyToClipboardWithToast(
                    activity,
                    detail.voucher_code, memberInfo?.voucher_code_copy_text
                )
            }
        }

        if (detail.brand_logo.isNullOrEmpty()) {
            // `INVISIBLE` rather than `GONE`, so the logo area keeps its space in the layout even
            // when there is no logo.
            logoLayout?.visibility = View.INVISIBLE
        } else {
            logoLayout?.visibility = View.VISIBLE
            AppUtils.loadImage(activity, detail.brand_logo, brandLogoView)
        }

        if (detail.brand_name.isNullOrEmpty()) {
            brandNameView?.visibility = View.GONE
        } else {
            brandNameView?.visibility = View.VISIBLE
            brandNameView?.setText(detail.brand_name)
        }

        if (detail.discount_text.isNullOrEmpty()) {
            discountView?.visibility = View.GONE
        } else {
            discountView?.visibility = View.VISIBLE
            discountView?.setText(detail.discount_text)
        }

        if (detail.description.isNullOrEmpty()) {
            descriptionView?.visibility = View.GONE
        } else {
            descriptionView?.visibility = View.VISIBLE
            descriptionView?.setText(detail.description)
        }

        // The details, how-to-redeem and terms fields are rendered as HTML through
        // `AppUtils.setHtmlText`, and each whole section header is hidden when its text is empty.
        if (detail.details.isNullOrEmpty()) {
            mainLayout?.visibility = View.GONE
        } else {
            mainLayout?.visibility = View.VISIBLE
            AppUtils.setHtmlText(detail.details, detailsContentView)
        }

        if (detail.how_to_redeem.isNullOrEmpty()) {
            howToRedeemLayout?.visibility = View.GONE
        } else {
            howToRedeemLayout?.visibility = View.VISIBLE
            AppUtils.setHtmlText(detail.how_to_redeem, howToRedeemContentView)
        }

        if (detail.tnc.isNullOrEmpty()) {
            termsLayout?.visibility = View.GONE
            // The divider is shown and hidden together with the terms section.
            dividerView?.visibility = View.GONE
        } else {
            termsLayout?.visibility = View.VISIBLE
            dividerView?.visibility = View.VISIBLE
            AppUtils.setHtmlText(detail.tnc, termsView)
        }
        // Section headers toggle their content and rotate the arrow
        mainLayout?.setOnClickListener { view ->
            if (detailsContentView?.visibility == View.VISIBLE) {
                // Tapping a header flips its content between visible and gone. When collapsed, the
                // arrow gets rotation 360f, which looks the same as 0; when expanded, it turns to
                // 90f. For example, content that is visible becomes `GONE` and the arrow goes to
                // 360f.
                detailsContentView?.visibility = View.GONE
                detailsArrow?.rotation = 360f
            } else {
                detailsContentView?.visibility = View.VISIBLE
                detailsArrow?.rotation = 90f
            }
        }
        // The claim button is shown only when `display_claim_now_button` is true. On a tap,
        // `redirect_message_data` is converted to a `NotificationMessage` and shown; if the
        // conversion returns null, the tap does nothing.
        if (detail.display_claim_now_button) {
            claimNowButton?.visibility = View.VISIBLE
            claimNowButton?.setOnClickListener { view ->
                if (AppUtils.toNotificationMessage(detail.redirect_message_data) != null) {
                    val notificationMessage =
                        AppUtils.toNotificationMessage(detail.redirect_message_data) as NotificationMessage
                    showNotification(notificationMessage)
                }
            }
        } else claimNowButton?.visibility = View.GONE
        // The how-to-redeem header toggles its content and arrow the same way as the details
        // header.
        howToRedeemLayout?.setOnClickListener { view ->
            if (howToRedeemContentView?.getVisibility() == View.VISIBLE) {
                howToRedeemContentView?.visibility = View.GONE
                howToRedeemArrow?.rotation = 360f
            } else {
                howToRedeemContentView?.visibility = View.VISIBLE
                howToRedeemArrow?.rotation = 90f
            }
        }
        // The terms header toggles `termsView` and its arrow the same way.
        termsLayout?.setOnClickListener { view ->
            if (termsView?.getVisibility() == View.VISIBLE) {
                termsView?.visibility = View.GONE
                termsArrow?.rotation = 360f
            } else {
                termsView?.visibility = View.VISIBLE
                termsArrow?.rotation = 90f
            }
        }
    }

    /**
     * Must be called before the view is created, because `onCreateView` is the only place that
     * passes `detailId` to the presenter.
     */
    fun setDetailId(id: Int?) {
        detailId = id
    }
}
