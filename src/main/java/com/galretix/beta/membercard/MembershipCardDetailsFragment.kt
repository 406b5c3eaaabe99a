/*
 * Shows one membership card's details screen: a brand header with points and value, a point-expiry
 * notice, a horizontally scrolled feature list, offers, transaction history and invoice downloads.
 * onCreateView inflates the layout, looks up every view, wires the click and scroll listeners and
 * creates the MembershipDetailsPresenter. onResume then asks that presenter to load data for the
 * card passed in through setCardDetails, so setCardDetails has to run before the fragment resumes.
 * The presenter answers through the MembershipView methods here, which fill or hide each section,
 * switch between the shimmer placeholder and the content, and pass toasts, popups and navigation
 * on to BaseFragment and the host callback.
 */
package com.galretix.beta.membercard

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.MembershipCardDetailsBinding2
import com.galretix.beta.membership.adapter.CardFeaturesAdapter
import com.galretix.beta.membership.adapter.OffersAdapter
import com.galretix.beta.membership.adapter.TransactionDateAdapter
import com.galretix.beta.model.BrandHistory
import com.galretix.beta.model.BrandHistoryList
import com.galretix.beta.model.CardDetailsPojo
import com.galretix.beta.model.CardFeaturesArr
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.MembershipDetailOffer
import com.galretix.beta.model.MembershipDetailsBrand
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PointExpireModel
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.utils.AppUtils


/**
 * Acts as the MembershipView for MembershipDetailsPresenter; every view field below stays null
 * until onCreateView assigns it, so the callbacks use safe calls throughout.
 */
class MembershipCardDetailsFragment : BaseFragment(), MembershipView {

    /**
     * Data-binding object for the layout; onCreateView sets its details, and showBrandDetails sets
     * its title.
     */
    private var binding: MembershipCardDetailsBinding2? = null

    private var imageLeft: ImageView? = null
    private var imageRight: ImageView? = null

    private var arrowIcon: ImageView? = null
    private var profileImage: ImageView? = null
    private var homeIcon: ImageView? = null
    private var optionButton: ImageView? = null

    private var shimmerContainer: ShimmerFrameLayout? = null
    private var frameLayout: FrameLayout? = null

    private var scrollLayout: NestedScrollView? = null
    private var featuresList: RecyclerView? = null
    private var transactionList: RecyclerView? = null
    private var offersList: RecyclerView? = null

    private var featuresLayout: LinearLayout? = null
    private var expireLayout: LinearLayout? = null
    private var featuresToggleLayout: LinearLayout? = null
    private var offerLayout: LinearLayout? = null
    private var transactionTitle: TextView? = null


    private var backgroundLayout: RelativeLayout? = null

    private var presenter: MembershipDetailsPresenter? = null

    /**
     * The card whose data onResume asks the presenter to load; it is also the value sent with the
     * edit action from the options popup.
     */
    private var cardDetails: CardDetailsPojo? = null

    private var cache: HashMap<Any, Any>? = null

    private var cardNameText: TextView? = null
    private var offerText: TextView? = null
    private var viewMoreText: TextView? = null
    private var cardNumberText: TextView? = null
    private var pointText: TextView? = null
    private var pointTitle: TextView? = null
    private var valueTitle: TextView? = null
    private var valueText: TextView? = null
    private var expirePointsText: TextView? = null
    private var expireDateText: TextView? = null

    private var expireButton: Button? = null

    /**
     * Request code passed with the storage permission request in showInvoices.
     */
    private val requestCode = 100

    /**
     * Starts true because the features section begins visible; the toggle listener in onCreateView
     * flips it on each tap.
     */
    private var expanded = true

    /**
     * Loading state: shows the animated shimmer placeholder and hides the scrolling content until
     * onEmptyState reverses it.
     */
    override fun onRefresh() {
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        scrollLayout?.visibility = View.GONE
    }

    override fun onRetry() {
        retryLoad()
    }

    /**
     * Ends the loading state by stopping and hiding the shimmer and revealing the scroll content;
     * this is the only place shown that makes the content visible again.
     */
    override fun onEmptyState() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE

        scrollLayout?.visibility = View.VISIBLE
    }

    override fun onError(message: String?) {
        showToast(message)
    }

    override fun onMessage(messageCode: String?) {
        showMessage(messageCode)
    }

    override fun showCardFeatureText(featureText: String?) {

    }

    /**
     * A null or empty list hides both the tap-to-toggle header and the features body; otherwise
     * both are shown and a fresh adapter replaces any earlier one.
     */
    override fun showCardFeatureList(featuresArray: List<CardFeaturesArr>?) {
        if (featuresArray != null && !featuresArray.isEmpty()) {
            featuresToggleLayout?.visibility = View.VISIBLE
            featuresLayout?.visibility = View.VISIBLE
            val featureAdapter = CardFeaturesAdapter(featuresArray, hostActivity)
            featuresList?.adapter = featureAdapter
        } else {
            featuresToggleLayout?.visibility = View.GONE
            featuresLayout?.visibility = View.GONE
        }
    }
    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * Each resume reports code 206 with the my_cards id to the host and reloads the card, so the
     * data is fetched again when the user returns to this screen. The presenter exists by now
     * because onCreateView runs before onResume.
     */
    override fun onResume() {
        super.onResume()

        callback?.onValueChanged(206, R.id.my_cards)
         // The status bar style is applied only on API 21 and above.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(hostActivity,true)
        }
        presenter?.loadMembershipData(this.cardDetails)
    }

    /**
     * Gives outside code the left and right scroll arrows, whose visibility the scroll listener in
     * onCreateView also changes.
     */
    fun getImageLeftView(): ImageView? {
        return this.imageLeft
    }

    fun getImageRightView(): ImageView? {
        return this.imageRight
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Rows get the presenter's view callback as their listener, so taps go back through the
     * presenter. An empty or null list hides both the section title and the list.
     */
    override fun showBrandHistories(brandHistories: ArrayList<BrandHistory>?) {
        if (brandHistories != null && brandHistories.size > 0) {
            val historyAdapter = TransactionDateAdapter(brandHistories, hostActivity)
            historyAdapter.setListener(presenter?.getViewCallback())
            transactionList?.adapter = historyAdapter
        } else {
            transactionTitle?.visibility = View.GONE
            transactionList?.visibility = View.GONE
        }
    }

    /**
     * Sends the chosen offer to the host under code 221.
     */
    override fun showOffer(offerData: ViewOfferData) {
        callback?.onValueChanged(221, offerData)
    }

    /**
     * Offers are shown with their heading only when at least one exists; otherwise both are
     * hidden.
     */
    override fun showOffers(offers: ArrayList<MembershipDetailOffer>?) {
        if (offers != null && offers.size > 0) {
            offerText?.visibility = View.VISIBLE
            offerLayout?.visibility = View.VISIBLE
            val offerAdapter = OffersAdapter(offers, hostActivity)
            offerAdapter.listener = presenter?.getViewCallback()
            offersList?.adapter = offerAdapter
        } else {
            offerText?.visibility = View.GONE
            offerLayout?.visibility = View.GONE
        }
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    /**
     * Nothing happens for a blank invoice URL. Without write permission the call only requests it
     * and queues no download. With permission, the last "/" segment of the URL becomes the
     * notification title: a URL ending in /files/inv42.pdf gives the title "inv42.pdf".
     */
    override fun showInvoices(invoice: BrandHistoryList) {
        if (!TextUtils.isEmpty(invoice.invoice_url)){
            if (ContextCompat.checkSelfPermission(hostActivity!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            } else {
                val list = invoice.invoice_url?.split("/")
                if (list != null && !list.isEmpty()) {
                    showToast("downloading file")
                    val uri = Uri.parse(invoice.invoice_url)
                    val request = DownloadManager.Request(uri)
                    // Either Wi-Fi or mobile data may carry the download, and the notification
                    // stays after the download completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or
                            DownloadManager.Request.NETWORK_MOBILE)
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    request.setTitle(list[list.size - 1])
                    request.setVisibleInDownloadsUi(true)
                    // The file goes to Downloads/acme_pdf and keeps the URL's last path segment as
                    // its name, matching the title set above.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "acme_pdf/" + uri.lastPathSegment)
                    // The DownloadManager system service queues and runs the download, so it
                    // carries on after this fragment is gone.
                    val manager = hostActivity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    manager.enqueue(request)
                }
            }
        }
    }

    /**
     * Forwards navigation to the host's onValueRemoved, not onValueChanged, with the id and value
     * unchanged.
     */
    override fun navigate(viewId: Int, value: Any?) {
        callback?.onValueRemoved(viewId, value)
    }

    fun clearCache() {
        cache?.clear()
    }

    /**
     * Only stores the card; it is loaded at the next onResume.
     */
    fun setCardDetails(cardDetails: CardDetailsPojo?) {
        this.cardDetails = cardDetails
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates through DataBindingUtil so that the details page text from appCache.memberInfo
        // can be bound before any data arrives.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_membership_card_details, container, false)
        val view = binding?.root
        binding?.details = appCache.memberInfo?.membershipCardDetailsPage

        trackScreen(21, "Card Details")

        profileImage = view?.findViewById(R.id.profile_image)
        frameLayout = view?.findViewById(R.id.frame)
        arrowIcon = view?.findViewById(R.id.arrow)
        pointTitle = view?.findViewById(R.id.point_text)
        valueTitle = view?.findViewById(R.id.value_text)

        scrollLayout = view?.findViewById(R.id.carddetailsParentLayout)
        shimmerContainer = view?.findViewById(R.id.shimmer_view_container)
        // The shimmer starts right after inflation, so the placeholder animates until the
        // presenter's data leads to onEmptyState.
        shimmerContainer?.startShimmer()
        imageLeft = view?.findViewById(R.id.imageleft)
        imageRight = view?.findViewById(R.id.imageright)
        cardNameText = view?.findViewById(R.id.card_name)
        offerText = view?.findViewById(R.id.offerText)
        viewMoreText = view?.findViewById(R.id.viewMoreCard)
        cardNumberText = view?.findViewById(R.id.card_number)
        backgroundLayout = view?.findViewById(R.id.layout_background)
        pointText = view?.findViewById(R.id.text_point)
        valueText = view?.findViewById(R.id.text_value)
        expireDateText = view?.findViewById(R.id.expire_date)
        expirePointsText = view?.findViewById(R.id.expire_points)
        val featureText = view?.findViewById<TextView>(R.id.text_feature)
        val featureImage = view?.findViewById<ImageView>(R.id.image_feature)
        optionButton = view?.findViewById(R.id.option)

        expireButton = view?.findViewById(R.id.expire_button)
        transactionTitle = view?.findViewById(R.id.trans_title)

        offersList = view?.findViewById(R.id.card_offers)
        transactionList = view?.findViewById(R.id.card_transaction)
        featuresList = view?.findViewById(R.id.card_fetures)
        homeIcon = view?.findViewById(R.id.home_icon)

        expireLayout = view?.findViewById(R.id.expire_layout)
        featuresLayout = view?.findViewById(R.id.cardfeturesLayout)
        featuresToggleLayout = view?.findViewById(R.id.textCardFaetureLayout)
        // Each tap flips expanded: collapsing hides the features body and shows the up chevron,
        // and expanding shows it again with the downward pointer.
        featuresToggleLayout?.setOnClickListener {
            if (expanded) {
                expanded = false
                arrowIcon?.setImageResource(R.drawable.ic_up_chevron)
                featuresLayout?.visibility = View.GONE
            } else {
                expanded = true
                arrowIcon?.setImageResource(R.drawable.ic_downwards_pointer)
                featuresLayout?.visibility = View.VISIBLE
            }
        }
        // Scrolls one item past the last visible one. If item 3 is the last visible,
        // scrollToPosition(4) brings item 4 into view. The cast needs featuresList to have a
        // LinearLayoutManager, which is assigned further down.
        imageRight?.setOnClickListener {
            val layoutManager = featuresList?.layoutManager as LinearLayoutManager
            featuresList?.layoutManager?.scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1)
        }
        // Mirror of the right arrow: if item 2 is the first visible, it scrolls to item 1.
        imageLeft?.setOnClickListener {
            val layoutManager = featuresList?.layoutManager as LinearLayoutManager
            featuresList?.layoutManager?.scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1)
        }

        // Hide the left/right arrows when the feature list is scrolled to either end
        featuresList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The left arrow hides once item 0 is fully visible. The right arrow hides when
                // the child count plus the first fully visible position reaches the item count:
                // with 5 items, 3 children and a first position of 2, 3 + 2 >= 5 hides it.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount: Int = layoutManager.childCount
                val totalItemCount: Int = layoutManager.itemCount
                val firstVisibleItem: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                if (firstVisibleItem == 0) {
                    imageLeft?.visibility = View.GONE
                } else {
                    imageLeft?.visibility = View.VISIBLE
                }

                if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                    imageRight?.visibility = View.GONE
                } else {
                    imageRight?.visibility = View.VISIBLE
                }
            }
        })

        offerLayout = view?.findViewById(R.id.offer_layout)

        // The expire button asks the presenter to redeem points offline.
        expireButton?.setOnClickListener { presenter?.redeemOffline() }

        offersList?.layoutManager = AppUtils.getHorizontalLayoutManager(hostActivity)
        transactionList?.layoutManager = AppUtils.getVerticalLayoutManager(hostActivity)
        featuresList?.layoutManager = AppUtils.getHorizontalLayoutManager(hostActivity)
        // The presenter is created only after the three lists have layout managers, then
        // onLoadingStart begins its loading flow.
        presenter = MembershipDetailsPresenter(this, hostActivity)

        presenter!!.onLoadingStart()

        optionButton?.setOnClickListener {
            val inflater = hostActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            @SuppressLint("InflateParams") val popUpView = inflater?.inflate(R.layout.popup_view, null)
            val height = LinearLayout.LayoutParams.WRAP_CONTENT
            val width = LinearLayout.LayoutParams.WRAP_CONTENT
            val focusable = true
            // Focusable, so the popup takes input focus while it is shown.
            val popupWindow = PopupWindow(popUpView, width, height, focusable)

            // Placed with top gravity at fixed offsets of 282 and 310 pixels in the window rather
            // than next to the options button.
            popupWindow.showAtLocation(optionButton, Gravity.TOP, 282, 310)

            // Any touch on the popup closes it and sends the edit-details action with the current
            // card to the presenter.
            popUpView?.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    popupWindow.dismiss()
                    presenter?.onItemUpdated(R.id.id_edit_details, cardDetails as Any)
                    return true
                }

            })
        }
        // The "view more" text and the card frame both open the card features through the
        // presenter.
        viewMoreText?.setOnClickListener { presenter?.showCardFeatures() }
        frameLayout?.setOnClickListener { presenter?.showCardFeatures() }
        homeIcon?.setOnClickListener {
            hostActivity?.onBackPressed()
        }
        return view
    }

    companion object { fun newInstance() = MembershipCardDetailsFragment() }

    override fun showBrandDetails(brandDetails: MembershipDetailsBrand?) {
        // profileImage is dereferenced with !!, so this may only be called after onCreateView has
        // run.
        AppUtils.loadImage(hostActivity, brandDetails?.brandLogo, profileImage!!)
        cardNameText?.text = brandDetails?.brandName
        binding?.title = brandDetails?.brandName
        // The membership number is written only when it is non-empty; otherwise the view keeps its
        // earlier text.
        if (!brandDetails?.membershipNumber.isNullOrEmpty()) cardNumberText?.text = brandDetails?.membershipNumber.toString()

        // Points and value use INVISIBLE rather than GONE, so hidden fields keep their space in
        // the header layout.
        if (brandDetails?.total_points_text.isNullOrEmpty()){
            pointText?.visibility = View.INVISIBLE
            pointTitle?.visibility = View.INVISIBLE
        }
        else {
            pointText?.visibility = View.VISIBLE
            pointTitle?.visibility = View.VISIBLE
            pointTitle?.text = brandDetails?.total_points_title
            pointText?.text = brandDetails?.total_points_text
        }

        if (brandDetails?.total_amount_text.isNullOrEmpty()) {
            valueTitle?.visibility = View.INVISIBLE
            valueText?.visibility = View.INVISIBLE
        }else{
            valueTitle?.visibility = View.VISIBLE
            valueTitle?.text = brandDetails?.total_amount_title
            valueText?.visibility = View.VISIBLE
            valueText?.text = brandDetails?.total_amount_text
        }

        // The card background is a rounded gradient between the brand's start and end colours.
        AppUtils.setRoundedGradientBackground(brandDetails?.gradient_color?.start_color, brandDetails?.gradient_color?.end_color, backgroundLayout)
    }

    /**
     * A missing model or blank points hides the expiry row. Otherwise, points "120" shows "120
     * points", and the expiry date follows with a leading " on ".
     */
    override fun showPointExpiry(expiryModel: PointExpireModel?) {
        if (expiryModel != null && !TextUtils.isEmpty(expiryModel.points)) {
            expirePointsText?.text = expiryModel.points + " points"
            expireDateText?.text = " on " + expiryModel.expiry_date
            expireLayout?.visibility = View.VISIBLE
        } else {
            expireLayout?.visibility = View.GONE
        }
    }

    /**
     * Clears the cache when the view goes, after the base class has done its own teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
