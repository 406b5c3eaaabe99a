/*
 * Displays one brand's partner details. onCreateView binds the views and fills the toolbar, button
 * and row texts from the brand list entry and cached member info. It then creates a
 * PartnerDetailPresenter, registers it and asks it to fetch details for that brand. The presenter
 * swaps the shimmer placeholder and the scroll content through showLoading and hideLoading, then
 * passes the fetched BrandDetail to showBrandDetail. Most remaining callbacks forward to base
 * fragment helpers, and onResume registers the presenter as the response listener again.
 */
package com.galretix.beta.partnerdetails

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.model.BrandDetail
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.utils.AppUtils

/**
 * Shows one brand's details. setBrandList must be called before the view is created, since
 * onCreateView reads the brand list and shows nothing useful without it.
 */
class PartnerDetailFragment : BaseFragment(), PartnerDetailView {

    /**
     * Each detail section has a container layout and a text view; showBrandDetail hides the
     * container when that section's text is empty.
     */
    private var detailsText: TextView? = null
    private var detailsLayout: LinearLayout? = null
    private var termsText: TextView? = null
    private var termsLayout: LinearLayout? = null
    private var citiesText: TextView? = null
    private var citiesLayout: LinearLayout? = null


    /**
     * The three rows are filled from cached member info in onCreateView, not from the fetched
     * brand detail.
     */
    private var row1Text: TextView? = null
    private var row2Text: TextView? = null
    private var row3Text: TextView? = null

    private var doneButton: Button? = null


    /**
     * showLoading and hideLoading toggle these two views so that only one of them is visible at a
     * time.
     */
    private var scrollView: ScrollView? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var brandNameText: TextView? = null
    private var logoImage: ImageView? = null
    /**
     * A new presenter is made on every onCreateView, so it is null until the view first exists.
     */
    private var presenter: PartnerDetailPresenter? = null
    private var brandList: BrandList? = null

    private var toolbarTitle: TextView? = null
    private var homeIcon: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        trackScreen(25, "Partner Details")

        val view = inflater.inflate(R.layout.fragment_partner_details, container, false)

        logoImage = view.findViewById(R.id.image_logo)
        brandNameText = view.findViewById(R.id.text_brand_item)
        detailsLayout = view.findViewById(R.id.details_layout)
        toolbarTitle = view.findViewById(R.id.toolbar_title)

        // The title comes from the list entry, so it shows before the fetch; brandNameText is
        // filled only after a successful response.
        toolbarTitle?.text = brandList?.brand_name

        detailsText = view.findViewById(R.id.subscribe_details)
        termsLayout = view.findViewById(R.id.tc_layout)
        termsText = view.findViewById(R.id.tnc)


        scrollView = view.findViewById(R.id.partner_details)
        shimmerContainer = view.findViewById(R.id.shimmer_view_container)

        citiesLayout = view.findViewById(R.id.tc_cities)
        citiesText = view.findViewById(R.id.city)
        doneButton = view.findViewById(R.id.button_done)
        row1Text = view.findViewById(R.id.row1)
        row2Text = view.findViewById(R.id.row2)
        row3Text = view.findViewById(R.id.row3)

        // If memberInfo or any link in these chains is null, the text is set to null, which a
        // TextView shows as empty.
        doneButton?.text = appCache.memberInfo?.add_brand_card_view_details?.button?.text
        row1Text?.text = appCache.memberInfo?.add_brand_card_view_details?.row1?.text
        row2Text?.text = appCache.memberInfo?.add_brand_card_view_details?.row2?.text
        row3Text?.text = appCache.memberInfo?.add_brand_card_view_details?.row3?.text
        homeIcon = view.findViewById(R.id.home_icon)
        homeIcon?.visibility = View.VISIBLE
        // The home icon acts as a back press on the hosting activity.
        homeIcon?.setOnClickListener { baseActivity?.onBackPressed() }

        // Already subscribed brands cannot be added again
        if (brandList?.subscribe_flag == true)
            doneButton?.visibility = View.GONE

        presenter = PartnerDetailPresenter(this, baseActivity)

        // The presenter registers as the response listener before the fetch is sent;
        // fetchPartnerDetail then calls showLoading on this fragment.
        presenter?.onLoadingStart()
        presenter?.fetchPartnerDetail(brandList)

        doneButton?.setOnClickListener {
            // The brand list goes to the host with code 26; a null callback makes the tap do
            // nothing.
            valueCallback?.onValueRemoved(26, brandList)
        }

        return view
    }

    companion object Factory {
        fun create(): PartnerDetailFragment {
            return PartnerDetailFragment()
        }
    }

    fun setBrandList(brandList: BrandList?) {
        this.brandList = brandList
    }

    override fun showBrandDetail(brandDetail: BrandDetail?) {
        // logoImage!! throws if this runs when the logo view was not found in the layout.
        AppUtils.helper.loadImage(baseActivity, brandDetail?.brandLogo, logoImage!!)
        brandNameText?.text = brandDetail?.brandName

        // TextUtils.isEmpty is true for both null and empty text, so a null brandDetail hides all
        // three sections.
        if (TextUtils.isEmpty(brandDetail?.brandDetails)) {
            detailsLayout?.visibility = View.GONE
        } else {
            detailsLayout?.visibility = View.VISIBLE
            detailsText?.text = brandDetail?.brandDetails
        }

        if (TextUtils.isEmpty(brandDetail?.brandTerms)) {
            termsLayout?.visibility = View.GONE
        } else {
            termsLayout?.visibility = View.VISIBLE
            termsText?.text = brandDetail?.brandTerms
        }

        if (TextUtils.isEmpty(brandDetail?.brandCities)) {
            citiesLayout?.visibility = View.GONE
        } else {
            citiesLayout?.visibility = View.VISIBLE
            citiesText?.text = brandDetail?.brandCities
        }
    }

    /**
     * This and the callbacks below forward directly to base fragment helpers; onRefresh shows
     * progress and onEmptyState hides it.
     */
    override fun onPopup(inAppPopup: InAppPopup) {
        showInAppPopup(inAppPopup)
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

    override fun onError(message: String?) {
        showError(message)
    }

    override fun onRefresh() {
        showProgress()
    }

    override fun onEmptyState() {
        hideProgress()
    }

    override fun onRetry() {
        retryLoad()
    }

    /**
     * The content is hidden while the shimmer runs; hideLoading stops the shimmer before hiding it
     * and shows the content again.
     */
    override fun showLoading() {
        scrollView?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    override fun hideLoading() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers the presenter as the response listener again, so responses return
        // to this screen.
        presenter?.onLoadingEnd()
        // The status bar style is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarStyle(baseActivity, true)
        }
    }
}
