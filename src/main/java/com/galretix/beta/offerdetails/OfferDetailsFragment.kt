/*
 * Shows the details of one offer and sends the user onward when they press the claim button.
 * onCreateView inflates the layout and stores each widget in a nullable field. It then builds an
 * OfferDetailsPresenter with this fragment as its OfferActions, marks loading as started and
 * requests details for the ViewOfferData passed in earlier through setOfferData. The OfferActions
 * overrides are how that presenter can reach the screen. onRefresh and onEmptyState swap between
 * the shimmer placeholder and the content, showOfferDetails fills the views and wires the
 * collapsible sections and the claim button, and setButtonEnabled shows or hides that button.
 */
package com.galretix.beta.offerdetails

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfferDetails
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.utils.AppUtils

class OfferDetailsFragment : BaseFragment(), OfferActions, View.OnClickListener {


    private var imgHome: ImageView? = null
    private var shimmerViewContainer: ShimmerFrameLayout? = null
    private var img_banner: ImageView? = null
    private var offerLayout: RelativeLayout? = null
    private var cardLayout: RelativeLayout? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var Trend1: RelativeLayout? = null
    private var mainLayout: RelativeLayout? = null
    private var mainLayout1: RelativeLayout? = null
    private var textVoucher: TextView? = null
    private var text_how_redeem: TextView? = null
    private var TermsConditions: LinearLayout? = null
    var detailsContent: TextView? = null
    var image_right1: ImageView? = null
    var image_right3: ImageView? = null
    private var image_right: ImageView? = null
    var right_3: ImageView? = null
    var termsView: TextView? = null
    var howToRedeemContent: TextView? = null
    private var expireLayout: LinearLayout? = null
    private var claimLayout: LinearLayout? = null

    private var contentLayout: LinearLayout? = null

    /**
     * Created in onCreateView; it stays null until then, so presenter calls made earlier are
     * skipped by the safe calls.
     */
    private var presenter: OfferDetailsPresenter? = null
    private var claimNow: Button? = null
    /**
     * Must be set through setOfferData after newInstance and before onCreateView runs; otherwise
     * requestOfferDetails receives null.
     */
    private var offerData: ViewOfferData? = null

    companion object {
        fun newInstance(): OfferDetailsFragment {
            return OfferDetailsFragment()
        }
    }
    private var imgTrend1Icon: ImageView? = null
    private var imageLogo: RelativeLayout? = null
    private var img_logo_img: ImageView? = null
    private var title: TextView? = null
    private var toolbar_title: TextView? = null
    private var text_sub_title: TextView? = null
    private var offer_desc: TextView? = null
    private var text_trend: TextView? = null
    private var text_trend1: TextView? = null
    private var trend_icon: ImageView? = null
    private var trend: RelativeLayout? = null
    private var Expires: TextView? = null
    private var Expirey_date: TextView? = null
    private var Claims: TextView? = null
    private var number_claims: TextView? = null

    /**
     * Every check uses isNullOrEmpty, so a null offerDetails hides expiry, claims, brand, title
     * and sub-title. It then takes the logo branch with no logo and no tag, so only the three HTML
     * sections and the claim button stay active.
     */
    override fun showOfferDetails(offerDetails: OfferDetails?) {

        // Both texts are assigned before the checks, so a hidden row still holds the null or empty
        // value rather than text from an earlier call.
        Expirey_date?.text = offerDetails?.expireOn
        number_claims?.text = offerDetails?.claims_text

        // The label, its value and their container are hidden together so no empty "Expires"
        // caption is left on screen; the claims row below follows the same pattern.
        if (offerDetails?.expireOn.isNullOrEmpty()){
            Expires?.visibility = View.GONE
            expireLayout?.visibility = View.GONE
            Expirey_date?.visibility = View.GONE

        }else{
            Expires?.visibility = View.VISIBLE
            Expirey_date?.visibility = View.VISIBLE
            expireLayout?.visibility = View.VISIBLE
            Expirey_date?.text = offerDetails?.expireOn
        }


        if (offerDetails?.claims_text.isNullOrEmpty()){
            Claims?.visibility = View.GONE
            claimLayout?.visibility = View.GONE
            number_claims?.visibility = View.GONE

        }else{
            Claims?.visibility = View.VISIBLE
            number_claims?.visibility = View.VISIBLE
            claimLayout?.visibility = View.VISIBLE
            number_claims?.text = offerDetails?.claims_text

        }





        // The brand, title and sub-title show with the banner as with the logo
        if (offerDetails?.brandName.isNullOrEmpty()){
            title?.visibility = View.GONE
        }else{
            title?.visibility = View.VISIBLE
            title?.text = offerDetails?.brandName
        }

        if (offerDetails?.title.isNullOrEmpty()){
            text_sub_title?.visibility = View.GONE
        }else{
            text_sub_title?.visibility = View.VISIBLE
            text_sub_title?.text = offerDetails?.title
        }

        if (offerDetails?.subTitle.isNullOrEmpty()){
            offer_desc?.visibility = View.GONE
        }else{
            offer_desc?.visibility = View.VISIBLE
            offer_desc?.text = offerDetails?.subTitle
        }

        // Without a banner image the offer is shown with its logo
        if (offerDetails?.image.isNullOrEmpty()) {

            cardLayout?.visibility = View.GONE

            offerLayout?.visibility = View.VISIBLE
            // Only the visibility of the corner image follows corner_image; no image is loaded
            // into it here.
            if (offerDetails?.corner_image.isNullOrEmpty()){
                image_right?.visibility = View.GONE
            }else{
                image_right?.visibility = View.VISIBLE
            }
            if (offerDetails?.brandLogo.isNullOrEmpty()){
                imageLogo?.visibility = View.GONE
            }else{
                imageLogo?.visibility = View.VISIBLE
                AppUtils.loadImage(
                    requireActivity(),
                    offerDetails?.brandLogo,
                    img_logo_img
                )
            }

            // Whenever tag_text is present, tag_bg_color and tag_font_color must be colour strings
            // that Color.parseColor accepts, such as "#FF5722"; Color.parseColor throws
            // IllegalArgumentException for anything else. The banner branch has the same
            // requirement.
            if (offerDetails?.tag_text.isNullOrEmpty()){
                trend?.visibility = View.GONE
            }else{
                trend?.visibility = View.VISIBLE
                text_trend?.visibility = View.VISIBLE
                // setColorFilter tints the icon with the background colour, so the tag's
                // background comes from the icon rather than from a view background.
                trend_icon?.setColorFilter(Color.parseColor(offerDetails?.tag_bg_color))
                text_trend?.text = offerDetails?.tag_text
                text_trend?.setTextColor(Color.parseColor(offerDetails?.tag_font_color))
            }

        } else {
            // Banner image card
            cardLayout?.visibility = View.VISIBLE

            offerLayout?.visibility = View.GONE
            // shimmerLayout is the placeholder for the banner image only; it is separate from
            // shimmerViewContainer, which covers the whole page in onRefresh and onEmptyState.
            AppUtils.loadImageWithShimmer(
                requireActivity(),
                offerDetails?.image,
                img_banner,
                shimmerLayout
            )

            img_banner?.visibility = View.VISIBLE

            //Trends
            if (offerDetails?.tag_text.isNullOrEmpty()){
                Trend1?.visibility = View.GONE
            }else{
                Trend1?.visibility = View.VISIBLE
                text_trend1?.visibility = View.VISIBLE

                imgTrend1Icon?.setColorFilter(Color.parseColor(offerDetails?.tag_bg_color))
                text_trend1?.text = offerDetails?.tag_text
                text_trend1?.setTextColor(
                    Color.parseColor(offerDetails?.tag_font_color)
                )

            }


        }


        AppUtils.setHtmlText(offerDetails?.description, detailsContent)

        AppUtils.setHtmlText(offerDetails?.how_to_redeem, howToRedeemContent)

        AppUtils.setHtmlText(offerDetails?.tnc, termsView)

        // accordian layout
        detailsContent?.visibility = View.VISIBLE;
        image_right3?.rotation = 90f
        // setOnClickListener replaces any earlier listener, so calling showOfferDetails again does
        // not stack handlers; each lambda captures the latest offerDetails.
        mainLayout?.setOnClickListener {
            if (detailsContent?.visibility == View.VISIBLE) {
                detailsContent?.visibility = View.GONE
                image_right3?.rotation = 360f
            } else {
                detailsContent?.visibility = View.VISIBLE
                image_right3?.rotation = 90f
            }
        }
        // The claim action checks in this order: a redirect URL opens a web view with code 6;
        // failing that, message data that converts to a NotificationMessage is sent with code 215;
        // failing that, the screen id picks code 14 or 51. Any other screen id, a null id, or no
        // callback does nothing.
        claimNow?.setOnClickListener {

            if (offerDetails?.redirect_screen_url.isNullOrEmpty()){
                // The conversion runs twice, once as the null test and once to get the value that
                // is sent.
                if (AppUtils.toNotificationMessage(offerDetails?.redirect_message_data) != null) {

                    val notificationMessage = AppUtils.toNotificationMessage(
                        offerDetails?.redirect_message_data
                    )
                    getValueCallback()?.onValueChanged(
                        215,
                        notificationMessage
                    )

                } else {


                    // Only screen ids 14 and 51 are acted on. Example: redirect_screen_id 14 with
                    // brandId 7 and storeId 3 sends a RedeemOfflineModel carrying brand_id 7 and
                    // store_id 3 under code 14.
                    var screenName = offerDetails?.redirect_screen_id?.toInt();

                    // The explicit null check on offerDetails lets the following lines read
                    // brandId and storeId without safe calls.
                    if(offerDetails != null && screenName == 14){
                        var data  = RedeemOfflineModel();
                        data.brand_id = offerDetails.brandId;
                        data.store_id = offerDetails.storeId;
                        getValueCallback()?.onValueRemoved(14,data)

                    }else if (screenName == 51){
                        getValueCallback()?.onValueRemoved(51,null)
                    }
                }
            }else{

                // The offer title becomes the web view's title; both values may be null if
                // offerDetails is null.
                val webViewRequest =
                    WebViewRequest(offerDetails?.title, offerDetails?.redirect_screen_url)

                getValueCallback()?.onValueRemoved(6, webViewRequest)

            }


        }

        howToRedeemContent?.visibility = View.VISIBLE
        image_right1?.rotation = 90f
        mainLayout1?.setOnClickListener {
            if (howToRedeemContent?.visibility == View.VISIBLE) {
                howToRedeemContent?.visibility = View.GONE
                image_right1?.rotation = 360f
            } else {
                howToRedeemContent?.visibility = View.VISIBLE
                image_right1?.rotation = 90f
            }
        }
        TermsConditions?.setOnClickListener {
            if (termsView?.visibility == View.VISIBLE) {
                termsView?.visibility = View.GONE
                right_3?.rotation = 360f
            } else {
                termsView?.visibility = View.VISIBLE
                right_3?.rotation = 90f
            }
        }

    }



    /**
     * Content is hidden while the shimmer placeholder shows, so the two never appear together;
     * onEmptyState reverses this in the opposite order.
     */
    override fun onRefresh() {
        // The order matters only for what is visible at one moment; startShimmer is called after
        // the container is visible so the animation runs where it can be seen.
        contentLayout?.visibility = View.GONE
        shimmerViewContainer?.visibility = View.VISIBLE
        shimmerViewContainer?.startShimmer()
    }

    override fun onEmptyState() {
        // The shimmer is stopped before it is hidden, so the animation does not keep running in a
        // view that is gone.
        shimmerViewContainer?.stopShimmer()
        shimmerViewContainer?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
    }

    override fun onRetry() {
        retryLoad()
    }

    override fun onError(errorMessage: String?) {
        showError(errorMessage)
    }

    override fun onPopup(popup: InAppPopup) {
        showInAppPopup(popup)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(message: String?) {
        showToast(message)
    }

    override fun showMessage(message: String?) {
        Claims?.text = message
    }

    override fun openUrl(url: String?) {
        toolbar_title?.text = url
    }

    override fun openScreen(screen: String?) {
        textVoucher?.text = screen
    }

    override fun showBrand(brand: String?) {
        text_how_redeem?.text = brand
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun showImage(image: String?) {
        Expires?.text = image
    }

    override fun setButtonEnabled(text: String?, isEnabled: Boolean?) {
        // A null isEnabled counts as enabled. For example, ("Claim", null) shows the button
        // labelled "Claim", while ("Claim", false) hides it and leaves its previous label
        // unchanged.
        if (isEnabled != false) {
            claimNow?.text = text
            claimNow?.visibility = View.VISIBLE
        } else {
            claimNow?.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Only the home icon id is handled; a null view or any other id does nothing.
        when (view?.id) {
            R.id.home_icon -> getBaseActivity()?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar style is applied only on API 21 and above; older devices keep their
        // current style.
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils.setStatusBarStyle(getBaseActivity(), true)
        }
    }

    fun setOfferData(offerData: ViewOfferData) {
        this.offerData = offerData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated with attachToRoot false, because the fragment's container adds
        // the returned view itself.
        val view: View = inflater.inflate(R.layout.offer_details_new, container, false)
        trackScreen(11, "Offer Details Screen")


        //widgets id initialise//
        imgHome = view.findViewById(R.id.home_icon)
        shimmerViewContainer = view.findViewById(R.id.shimmer_view_container)
        val offerRow: RelativeLayout? = view.findViewById(R.id.offer_row)
        img_banner = view.findViewById(R.id.img_banner)
        offerLayout = view.findViewById(R.id.offer_layout)
        cardLayout = view.findViewById(R.id.card_layout)
        shimmerLayout = view.findViewById(R.id.shimmer_layout)
        Trend1 = view.findViewById(R.id.trend1)
        expireLayout = view.findViewById(R.id.expire_layout)
        claimLayout = view.findViewById(R.id.claim_layout)
        text_trend1 = view.findViewById(R.id.text_trend1)
        imgTrend1Icon = view.findViewById(R.id.trend_icon1)
        image_right = view.findViewById(R.id.image_right)
        imageLogo = view.findViewById(R.id.image_logo)
        img_logo_img = view.findViewById(R.id.brand_logo)
        title = view.findViewById(R.id.title)
        toolbar_title = view.findViewById(R.id.toolbar_title)
        text_sub_title = view.findViewById(R.id.text_sub_title)
        offer_desc = view.findViewById(R.id.offer_desc)
        trend_icon = view.findViewById(R.id.trend_icon)
        trend = view.findViewById(R.id.trend)
        text_trend = view.findViewById(R.id.text_trend)
        Expires = view.findViewById(R.id.Expires)
        Expirey_date = view.findViewById(R.id.Expirey_date)
        Claims = view.findViewById(R.id.Claims)
        number_claims = view.findViewById(R.id.number_claims)
        val voucher_layout: RelativeLayout? = view.findViewById(R.id.voucher_layout)
        mainLayout = view.findViewById(R.id.main_layout)
        textVoucher = view.findViewById(R.id.text_voucher)
        text_how_redeem = view.findViewById(R.id.how_redeem)
        TermsConditions = view.findViewById(R.id.termsConditions)
        val term_text: TextView? = view.findViewById(R.id.term_text)
        claimNow = view.findViewById(R.id.Claim_now)
        detailsContent = view.findViewById(R.id.details_content)
        image_right3 = view.findViewById(R.id.image_right3)
        mainLayout1 = view.findViewById(R.id.main_layout1)
        howToRedeemContent = view.findViewById(R.id.how_to_redeem_content)
        image_right1 = view.findViewById(R.id.image_right1)
        right_3 = view.findViewById(R.id.right_3)
        termsView = view.findViewById(R.id.terms_view)

        // The field named contentLayout holds the offer_detail view, which onRefresh and
        // onEmptyState toggle against the shimmer container.
        contentLayout = view.findViewById(R.id.offer_detail)


        // The presenter is built only after every widget field has been looked up, so any callback
        // it makes into this fragment finds the views already bound.
        presenter = OfferDetailsPresenter(this, activity)

        // onLoadingStart is called before requestOfferDetails so loading is marked as started
        // before the request for offerData goes out.
        presenter?.onLoadingStart()

        presenter?.requestOfferDetails(offerData)


        // The home icon gets its own lambda that calls the activity's onBackPressed directly, so
        // onClick is not used for it here.
        imgHome?.setOnClickListener{

            activity?.onBackPressed()

        }

        return view
    }



}
