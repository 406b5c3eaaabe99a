/*
 * Shows the details of one gift card. setGiftCardResponse stores the chosen list entry as JSON in
 * the fragment arguments. onCreateView binds page labels from the cached member info, finds the
 * views and creates an AdditionalCardPresenter with this fragment as its view. It then calls
 * onLoadingStart and requests details using the entry's transactionId and cardnumber. The
 * GiftCardDetailsView callbacks toggle between the shimmer placeholder and the detail layout and
 * fill the fields, while notification, popup, retry and message callbacks go to BaseFragment
 * helpers.
 */
package com.galretix.beta.additionalcard

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.GiftCardDetailsBaseBinding2
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.MyAdditionalCardDetailsRespo
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.utils.AppUtils
import com.google.gson.Gson

/**
 * The card identifiers come from setGiftCardResponse before onCreateView runs and are kept in
 * the fragment's arguments.
 */
class GiftCardDetailsFragment : BaseFragment(), GiftCardDetailsView {
    private var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Set by setGiftCardResponse, then replaced in onCreateView by the copy decoded from the
     * arguments.
     */
    private var giftCardResponse: GiftCardListResponse? = null
    /**
     * Stays null until showCardDetails runs, so a tap on the share icon before that passes null to
     * shareText.
     */
    private var shareText: String? = null
    private var cardNameView: TextView? = null
    private var pinView: TextView? = null
    private var numberView: TextView? = null
    private var imageView: ImageView? = null
    private var shareIconView: ImageView? = null
    private var amountView: TextView? = null
    private var validityView: TextView? = null
    private var detailsView: TextView? = null
    private var termsView: TextView? = null
    private var validityLayout: LinearLayout? = null
    private var redeemLayout: LinearLayout? = null
    private var redeemView: TextView? = null
    private var detailsLayout: LinearLayout? = null
    private var termsLayout: LinearLayout? = null
    private var backgroundLayout: RelativeLayout? = null
    private var giftDetailsLayout: RelativeLayout? = null
    private var homeIconView: ImageView? = null
    private var presenter: AdditionalCardPresenter? = null

    /**
     * The status bar style is applied again on every resume, only on API 21 and above.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils.helper.setStatusBarStyle(requireActivity(), true)
        }
    }

    override fun onError(errorMessage: String?) {
    }

    /**
     * Loading state: hides the detail layout and runs the shimmer placeholder in its place.
     */
    override fun onRefresh() {
        giftDetailsLayout?.visibility = View.GONE
        shimmerLayout?.visibility = View.VISIBLE
        shimmerLayout?.startShimmer()
    }

    /**
     * Reverses onRefresh, stopping the shimmer before revealing the detail layout.
     */
    override fun onEmptyState() {
        shimmerLayout?.stopShimmer()
        shimmerLayout?.visibility = View.GONE
        giftDetailsLayout?.visibility = View.VISIBLE
    }

    override fun onNotification(notification: NotificationMessage) {
        showNotification(notification)
    }

    override fun onPopup(data: InAppPopup) {
        showPopup(data)
    }

    override fun onRetry() {
        retryLoad()
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * Each optional field sets its visibility both ways, shown when it has text and GONE when it
     * is null or empty, so a later call never leaves an earlier value on screen. For example,
     * cardnumber "1234" displays "#1234", and a tap copies "1234" without the '#'.
     */
    override fun showCardDetails(body: MyAdditionalCardDetailsRespo) {
        shareText = body.share_text
        val cardnumber = body.cardnumber
        if (!cardnumber.isNullOrEmpty()) {
            numberView?.text = "#" + body.cardnumber
            numberView?.visibility = View.VISIBLE
            numberView?.setOnClickListener {
                AppUtils.helper.copyToClipboard(requireActivity(), body.cardnumber!!)
            }
        }else{
            numberView?.visibility = View.GONE
        }

        if (body.how_to_redeem.isNullOrEmpty()){
            redeemLayout?.visibility = View.GONE
        }else{
            redeemLayout?.visibility = View.VISIBLE
            redeemView?.text = body.how_to_redeem
        }
        val pin = body.PIN
        if (!pin.isNullOrEmpty()){
            // The PIN is shown with a "PIN:" prefix, but only the bare PIN is copied.
            pinView?.text = "PIN:" + body.PIN
            pinView?.visibility = View.VISIBLE
            pinView?.setOnClickListener {
                AppUtils.helper.copyToClipboard(requireActivity(), body.PIN!!)
            }
        }else{
            pinView?.visibility = View.GONE
        }

        if (body.name.isNullOrEmpty()){
            cardNameView?.visibility = View.GONE
        }else{
            cardNameView?.text = body.name
            cardNameView?.visibility = View.VISIBLE
        }

        if (body.amount.isNullOrEmpty()){
            amountView?.visibility = View.GONE
        }else{
            // The amount is passed as the format argument to the rupee_amount string resource.
            val rupee = getString(R.string.rupee_amount).format(body.amount)
            amountView?.text = rupee
            amountView?.visibility = View.VISIBLE
        }

        if (body.description.isNullOrEmpty()){
            detailsLayout?.visibility = View.GONE
        }else{
            detailsView?.text = body.description
            detailsLayout?.visibility = View.VISIBLE
        }

        if (body.termsMobile.isNullOrEmpty()){
            termsLayout?.visibility = View.GONE
        }else{
            termsLayout?.visibility = View.VISIBLE
            termsView?.text = body.termsMobile
        }

        if (body.expiresOn.isNullOrEmpty()){
            validityLayout?.visibility = View.GONE
        }else{
            validityLayout?.visibility = View.VISIBLE
            // expiresOn is shown as received, with no date parsing.
            validityView?.text = "Offer Expires " + body.expiresOn
        }

        AppUtils.helper.loadImageOrPlaceholder(requireActivity(),body.smallImage, imageView!!,true)

        val startColor = body.gradientColor?.start_color
        val endColor = body.gradientColor?.end_color
        // Both colours are null when gradientColor is null, and are passed on unchanged to the
        // helper.
        AppUtils.helper.setRoundedGradientBackground(startColor, endColor, backgroundLayout)


    }

    override fun onMessage(msg: String?) {
        showMessage(msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated generically and then cast to the binding class that has the title
        // and page setters.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_gift_card_details, container, false) as GiftCardDetailsBaseBinding2
        val rootView: View = binding.root
        val jsonMember = getAppCache().memberInfo
        // Page labels come from the cached member info, and the binding receives null if it is not
        // cached.
        binding.setGiftCardDetails(jsonMember?.my_gift_card_details_page)
        val title = getAppCache().memberInfo?.my_gift_card_details_page?.pageTitle?.text
        binding.setTitle(title)
        trackScreen(34, "Gift Card Details")

        homeIconView = rootView.findViewById(R.id.home_icon)
        homeIconView?.setOnClickListener {
            requireActivity()?.onBackPressed()
        }
        imageView = rootView.findViewById(R.id.image)
        pinView = rootView.findViewById(R.id.pin)
        redeemLayout = rootView.findViewById(R.id.how_to_redeen_layout)
        redeemView = rootView.findViewById(R.id.redeem_text)
        numberView = rootView.findViewById(R.id.number)
        shareIconView = rootView.findViewById(R.id.share_icon)
        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container)
        shareIconView?.visibility = View.VISIBLE
        amountView = rootView.findViewById(R.id.amount)
        validityView = rootView.findViewById(R.id.validitytext)
        giftDetailsLayout = rootView.findViewById(R.id.gift_details)
        detailsView = rootView.findViewById(R.id.detailsText)
        cardNameView = rootView.findViewById(R.id.card_name)
        termsView = rootView.findViewById(R.id.termandcon)
        validityLayout = rootView.findViewById(R.id.validityLayout)
        detailsLayout = rootView.findViewById(R.id.details_layout)
        termsLayout = rootView.findViewById(R.id.termandconLayout)
        backgroundLayout = rootView.findViewById(R.id.layout_background)

        // The fragment passes itself as the presenter's view, so presenter results come back
        // through the overrides above.
        presenter =
            AdditionalCardPresenter(this, requireActivity())
        // Loading starts before the request is sent.
        presenter!!.onLoadingStart()
        // Both identifiers are null if setGiftCardResponse was not called first. The card is read
        // back from the arguments, which a recreated screen keeps.
        giftCardResponse = Gson().fromJson(arguments?.getString("card"), GiftCardListResponse::class.java)
        // Either identifier may be null here and is passed on as it is.
        presenter?.sendCardDetailsRequest(giftCardResponse?.transactionId,
            giftCardResponse?.cardnumber)

        // shareText is read at tap time, so the latest response's text is shared.
        shareIconView?.setOnClickListener {

            AppUtils.helper.shareText(requireActivity(), shareText)

        }

        return rootView
    }

    /**
     * Call this before the fragment is added, because arguments cannot be replaced once its state
     * is saved. Storing the card as JSON in the arguments lets onCreateView read it back after
     * recreation.
     */
    fun setGiftCardResponse(data: GiftCardListResponse) {
        giftCardResponse = data
        arguments = Bundle().apply { putString("card", Gson().toJson(data)) }
    }

    companion object Factory {
        /**
         * Returns a fragment with no card set, so setGiftCardResponse must follow.
         */
        fun create(): GiftCardDetailsFragment {
            return GiftCardDetailsFragment()
        }

    }


}
