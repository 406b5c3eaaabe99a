/*
 * Shows one gift card's details, lets the user pick a denomination and a count, prices the order
 * and hands checkout to GiftCardPresenter. onCreateView builds the views once into rootView and
 * asks the presenter for the details of buyGiftModel's id, so setBuyGiftModel has to run before
 * the view is created. showGiftCardDetails stores the response and seeds the count text. The
 * adapter's onItemUpdated and the plus and minus taps set subtotal to denomination times count and
 * call updateTotals, which applies any discount and compares the payable amount with the twid
 * balance. The count lives only in quantityText's text and is parsed again on each use, while the
 * quantity field holds the chosen denomination.
 */
package com.galretix.beta.giftcard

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
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.FragmentGiftCardBinding
import com.galretix.beta.model.BuyGiftModel
import com.galretix.beta.model.GiftCardResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.gift.adapter.GiftAmountAdapter
import com.galretix.beta.utils.AppUtils

/**
 * Serves as the presenter's GiftCardView, the denomination adapter's ViewCallback and the click
 * listener for its own buttons, so one instance receives results, selections and taps.
 */
class GiftCardFragment : BaseFragment(), GiftCardView, ViewCallback, View.OnClickListener {

    private var descriptionText: TextView? = null
    private var titleText: TextView? = null
    private var priceText: TextView? = null
    private var offerAppliedText: TextView? = null
    private var amountText: TextView? = null
    private var quantityText: TextView? = null
    private var redeemText: TextView? = null
    private var savingText: TextView? = null
    private var quantityRecycler: RecyclerView? = null
    private var logoImage: ImageView? = null
    private var quantityPlus: ImageView? = null
    private var checkoutButton: Button? = null
    private var quantityMinus: ImageView? = null
    private var lowBalanceText: TextView? = null
    private var termsLayout: LinearLayout? = null
    private var totalAmountLayout: LinearLayout? = null
    private var offerLayout: LinearLayout? = null
    private var galretixLayout: LinearLayout? = null
    private var termsText: TextView? = null
    private var balanceText: TextView? = null
    private var discountedAmountText: TextView? = null
    private var howToRedeemLayout: LinearLayout? = null
    private var discountAmountLayout: LinearLayout? = null
    private var mainContent: LinearLayout? = null
    private var imageTooltip: ImageView? = null
    private var presenter: GiftCardPresenter? = null
    private var giftCardResponse: GiftCardResponse? = null
    /**
     * Expand state for the how-to-redeem and terms sections; both start false, so the first tap
     * shows the text.
     */
    private var howToRedeemExpanded: Boolean = false
    private var termsExpanded: Boolean = false
    private var howToRedeemImage: ImageView? = null
    private var termsImage: ImageView? = null
    private var tooltipImage: ImageView? = null
    private var selectButton: Button? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var homeIcon: ImageView? = null
    /**
     * Keeps the inflated view across onCreateView calls, so view lookups and the details request
     * happen only the first time and later calls return the same root.
     */
    private var rootView: View? = null
    private var buyGiftModel: BuyGiftModel? = null
    /**
     * Checkout label used when the balance covers the payable amount, set through setButtonPrefix.
     */
    private var defaultButtonText: String? = null
    /**
     * Prefix put before the excess amount on the checkout button when the balance is short, set
     * through setButtonPrefixWithPg.
     */
    private var currencySymbol: String? = null
    /**
     * Holds the denomination value received from the adapter, not the count, which is kept in
     * quantityText; zero means no denomination has been chosen yet.
     */
    private var quantity: Int = 0
    /**
     * Denomination times count; for example 500 and 3 give 1500.
     */
    private var subtotal: Double = 0.0
    private var payableAmount: Double = 0.0
    private var discountAmount: Double = 0.0
    /**
     * Part of payableAmount above twidAmount; it is only written while the balance is short.
     */
    private var excessAmount: Double = 0.0
    /**
     * True when payableAmount exceeds twidAmount; it is sent with the checkout request.
     */
    private var insufficientBalance: Boolean = false
    /**
     * Swaps the shimmer placeholder for the real content, stopping the animation; showProgress
     * does the reverse and starts the animation after making the shimmer visible.
     */
    override fun hideProgress() {
        mainContent?.visibility = View.VISIBLE
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
    }

    override fun showProgress() {
        mainContent?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    // Recomputes discount, payable amount and the part not covered by the twid balance.
    private fun updateTotals() {
        // Every recalculation re-enables checkout and replaces the disabled background set in
        // onCreateView, even before details have arrived.
        checkoutButton?.background = ContextCompat.getDrawable(TwidApplication.getInstance(), R.drawable.button_background)
        checkoutButton?.isClickable = true
        if (giftCardResponse != null) {
            // The discount applies once subtotal reaches cardMinDiscountThreshold, and equality
            // counts, so a threshold of 1000 with a subtotal of 1000 qualifies.
            if (giftCardResponse?.cardMinDiscountThreshold != null && subtotal >= giftCardResponse?.cardMinDiscountThreshold!!) {
                offerLayout?.visibility = View.VISIBLE
                offerAppliedText?.text = giftCardResponse?.discountText
                // For a percent type, 10 on a subtotal of 1500 gives 150; any other type is a flat
                // amount per card taken from the count text, so 50 with a count of 3 gives 150.
                if (giftCardResponse?.cardDiscountType.equals("percent", ignoreCase = true)) {
                    discountAmount = subtotal * giftCardResponse?.cardDiscountAmount!! / 100.0
                } else {
                    discountAmount = giftCardResponse?.cardDiscountAmount!! * quantityText?.text.toString().toDouble()
                }
                payableAmount = subtotal - discountAmount
                savingText?.text = "Saving " + String.format(getString(R.string.rupee_amount), discountAmount)
                discountAmountLayout?.visibility = View.VISIBLE
                discountedAmountText?.text = String.format(getString(R.string.rupee_amount), payableAmount)
                galretixLayout?.visibility = View.VISIBLE
            } else {
                // Below the threshold, or with no threshold, no discount applies and the offer
                // views are hidden.
                discountAmount = 0.0
                offerLayout?.visibility = View.GONE
                discountAmountLayout?.visibility = View.INVISIBLE
                payableAmount = subtotal
                galretixLayout?.visibility = View.VISIBLE
            }
            checkoutButton?.visibility = View.VISIBLE
            // Worked case: a payable amount of 900 with a twidAmount of 600 shows 600 as the
            // price, sets excessAmount to 300 and labels the button with the prefix and 300.00; a
            // payable amount of 500 shows 500 and the default label.
            if (payableAmount > giftCardResponse?.twidAmount!!) {
                excessAmount = payableAmount - giftCardResponse?.twidAmount!!
                priceText?.text = String.format(getString(R.string.rupee_amount), giftCardResponse?.twidAmount!!)
                checkoutButton?.text = currencySymbol + " " + String.format("%.2f", excessAmount)
                insufficientBalance = true
            } else {
                priceText?.text = String.format(getString(R.string.rupee_amount), payableAmount)
                insufficientBalance = false
                checkoutButton?.text = defaultButtonText
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A binding is inflated and given the cached member info's page data on every call, but
        // only the first call's root is kept and returned.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_gift_card, container, false) as FragmentGiftCardBinding
        val staticConfig = getAppCache().memberInfo
        binding.giftCardDetailsPage = staticConfig?.gift_card_details_page
        if (rootView == null) {
            rootView = binding.root
            trackScreen(32, "Gift Card")
            AppUtils.setStatusBarStyle(hostActivity, false)
            presenter = GiftCardPresenter(this, hostActivity)
            descriptionText = rootView?.findViewById(R.id.description)
            priceText = rootView?.findViewById(R.id.twidprice)
            howToRedeemImage = rootView?.findViewById(R.id.howtoredem)
            tooltipImage = rootView?.findViewById(R.id.twidImageClick)
            termsImage = rootView?.findViewById(R.id.termandcon)
            mainContent = rootView?.findViewById(R.id.main_content)
            shimmerContainer = rootView?.findViewById(R.id.shimmer_view_container)
            checkoutButton = rootView?.findViewById(R.id.checkout)
            // Checkout starts with the disabled background and is unclickable until updateTotals
            // runs.
            checkoutButton?.background = ContextCompat.getDrawable(TwidApplication.getInstance(), R.drawable.button_background_disabled)
            checkoutButton?.isClickable = false
            totalAmountLayout = rootView?.findViewById(R.id.total_amount)
            redeemText = rootView?.findViewById(R.id.redeem_text)
            termsText = rootView?.findViewById(R.id.tc_text)
            homeIcon = rootView?.findViewById(R.id.home_icon)
            // The total, discount, breakdown and low-balance views start hidden, since no price
            // has been computed yet.
            totalAmountLayout?.visibility = View.INVISIBLE
            titleText = rootView?.findViewById(R.id.title)
            quantityPlus = rootView?.findViewById(R.id.gift_quantityplus)
            galretixLayout = rootView?.findViewById(R.id.galretix)
            discountAmountLayout = rootView?.findViewById(R.id.discount_amount_layout)
            galretixLayout?.visibility = View.GONE
            discountAmountLayout?.visibility = View.INVISIBLE
            offerLayout = rootView?.findViewById(R.id.offer_layout)
            lowBalanceText = rootView?.findViewById(R.id.lowblance)
            imageTooltip = rootView?.findViewById(R.id.imageTooltip)
            lowBalanceText?.visibility = View.GONE
            imageTooltip?.visibility = View.GONE
            quantityMinus = rootView?.findViewById(R.id.gift_quantityminus)
            quantityText = rootView?.findViewById(R.id.quantity)
            howToRedeemLayout = rootView?.findViewById(R.id.howtoredemLayout)
            val giftLayout = rootView?.findViewById<RelativeLayout>(R.id.layoutRelativelayoutGift)
            termsLayout = rootView?.findViewById(R.id.termandconLayout)
            offerAppliedText = rootView?.findViewById(R.id.offer_applied_text)
            amountText = rootView?.findViewById(R.id.amount)
            savingText = rootView?.findViewById(R.id.saving)
            discountedAmountText = rootView?.findViewById(R.id.discountedamount)
            balanceText = rootView?.findViewById(R.id.twidbal)
            logoImage = rootView?.findViewById(R.id.logo)
            quantityRecycler = rootView?.findViewById(R.id.gift_quantity)
            quantityRecycler?.layoutManager = AppUtils.getHorizontalLayoutManager(hostActivity)
            val emptyLayout = rootView?.findViewById<RelativeLayout>(R.id.empty_layout)
            val emptyImage = rootView?.findViewById<ImageView>(R.id.image_icon)
            val emptyTitle = rootView?.findViewById<TextView>(R.id.text_title)
            val emptyDesc = rootView?.findViewById<TextView>(R.id.text_desc)
            selectButton = rootView?.findViewById(R.id.button_select)
            homeIcon = rootView?.findViewById(R.id.home_icon)
            // buyGiftModel must already be set here; its small image becomes the logo and its id
            // keys the details request.
            val smallImage = buyGiftModel?.smallImage
            AppUtils.loadImage(hostActivity, smallImage, logoImage!!)
            // The presenter's loading step runs before the request for this card's details.
            presenter?.onLoadingStart()
            presenter?.requestGiftCardDetails(buyGiftModel?.id)
        }
        // Listeners are attached on every call, outside the first-time block.
        quantityMinus?.setOnClickListener(this)
        tooltipImage?.setOnClickListener(this)
        quantityPlus?.setOnClickListener(this)
        checkoutButton?.setOnClickListener(this)
        // setOnClickListener makes a view clickable, so with no denomination chosen the checkout
        // button is made unclickable again after it.
        if (quantity == 0) checkoutButton?.isClickable = false
        homeIcon?.setOnClickListener { hostActivity?.onBackPressed() }
        selectButton?.setOnClickListener { hostActivity?.onBackPressed() }
        howToRedeemLayout?.setOnClickListener(this)
        howToRedeemImage?.setOnClickListener(this)
        termsLayout?.setOnClickListener(this)
        termsImage?.setOnClickListener(this)
        // Shows the response's low-balance tooltip anchored to this icon, which is hidden when the
        // view is created.
        imageTooltip?.setOnClickListener { AppUtils.showTooltip(imageTooltip!!, giftCardResponse?.low_balance_tooltip) }
        return rootView
    }

    override fun onError(error: String?) {
        showMessage(error)
    }

    /**
     * Stores the response that updateTotals and the quantity buttons read, and fills the text
     * fields; it does not compute any totals.
     */
    override fun showGiftCardDetails(giftCardResponse: GiftCardResponse) {
        this.giftCardResponse = giftCardResponse
        if (!giftCardResponse.description.isNullOrEmpty()) {
            descriptionText?.visibility = View.VISIBLE
            descriptionText?.text = giftCardResponse.description.toString()
        } else {
            descriptionText?.visibility = View.GONE
        }
        titleText?.text = giftCardResponse.giftName
        discountedAmountText?.text = String.format(getString(R.string.rupee_amount), giftCardResponse.amountToPay)
        // The how-to-redeem and terms headers show only when their text is non-null; onClick
        // toggles the text views themselves.
        if (giftCardResponse.howToRedeem != null) {
            howToRedeemLayout?.visibility = View.VISIBLE
        } else {
            howToRedeemLayout?.visibility = View.GONE
        }
        redeemText?.text = giftCardResponse.howToRedeem
        if (giftCardResponse.termsMobile != null) {
            termsLayout?.visibility = View.VISIBLE
        } else {
            termsLayout?.visibility = View.GONE
        }
        termsText?.text = giftCardResponse.termsMobile
        if (!giftCardResponse.discountText.isNullOrEmpty()) {
            offerAppliedText?.text = giftCardResponse.discountText
        } else {
            offerAppliedText?.visibility = View.GONE
        }
        // Seeds the count that every price calculation parses from this text; a minQuantity of 0
        // or less leaves it at 0.
        if (giftCardResponse.minQuantity > 0) {
            quantityText?.text = giftCardResponse.minQuantity.toString()
        } else {
            quantityText?.text = "0"
        }
        balanceText?.text = "twid balance: " + String.format(getString(R.string.rupee_amount), giftCardResponse.twidAmount)
    }

    /**
     * Builds the denomination list; a null or empty list leaves the recycler without a new
     * adapter.
     */
    override fun showDenominations(denominations: List<Int>?) {
        setupQuantities(denominations, this)
    }

    private fun setupQuantities(denominations: List<Int>?, listener: ViewCallback) {
        if (!denominations.isNullOrEmpty()) {
            val giftQuantityAdapter = GiftAmountAdapter(denominations, hostActivity)
            // The fragment registers itself as the adapter's ViewCallback listener.
            giftQuantityAdapter.setListener(listener)
            quantityRecycler?.adapter = giftQuantityAdapter
        }
    }

    /**
     * Must be called before the view is created, because onCreateView reads the model's id and
     * small image.
     */
    fun setBuyGiftModel(data: BuyGiftModel) {
        this.buyGiftModel = data
    }

    /**
     * Taps reported through this callback are ignored.
     */
    override fun onViewClicked(position: Int?, view: Any?, viewSub: View?) {}

    /**
     * Only amout_layout events are handled, and amount must be an Int or the cast throws. Example:
     * a denomination of 500 with a count text of 2 gives a subtotal of 1000, which is shown and
     * then priced by updateTotals.
     */
    override fun onItemUpdated(viewId: Int, amount: Any?) {
        if (viewId == R.id.amout_layout) {
            quantity = amount as Int
            subtotal = quantity * quantityText?.text.toString().toDouble()
            totalAmountLayout?.visibility = View.VISIBLE
            amountText?.text = String.format(getString(R.string.rupee_amount), subtotal)
            updateTotals()
        }
    }

    /**
     * Refresh only shows the shimmer; onEmptyState hides it again and onRetry hands over to the
     * base retry.
     */
    override fun onRefresh() {
        showProgress()
    }

    override fun onRetry() {
        retryLoad()
    }

    override fun onEmptyState() {
        hideProgress()
    }

    override fun onResume() {
        super.onResume()
        // Applies the status bar style again each time the fragment resumes, on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(hostActivity, false)
        }
    }

    override fun setButtonPrefix(buttonPrefix: String?) {
        defaultButtonText = buttonPrefix
    }

    override fun setButtonPrefixWithPg(buttonPrefixWithPg: String?) {
        currencySymbol = buttonPrefixWithPg
    }

    /**
     * Passes the same type and value on to valueCallback's onValueRemoved.
     */
    override fun openScreen(valueType: Int, value: Any?) {
        valueCallback?.onValueRemoved(valueType, value)
    }

    override fun onMessage(message: String?) {
        showError(message)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * Dispatches taps from the views wired to this listener in onCreateView; a null view is
     * ignored.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                // Sends the card id, the count parsed as a Double, the chosen denomination, the
                // computed payable amount, the response's points and balance, and whether the
                // balance falls short.
                R.id.checkout -> presenter?.submitGiftCardOrder(buyGiftModel?.id, quantityText?.text.toString().toDouble(), quantity, payableAmount, giftCardResponse?.twidPoints, giftCardResponse?.twidAmount, insufficientBalance)
                // Minus stops at minQuantity: with a minimum of 1 and a count of 1 it only shows a
                // message, otherwise it lowers the count and reprices with the stored
                // denomination.
                R.id.gift_quantityminus -> if (quantityText?.text.toString().toInt() <= giftCardResponse?.minQuantity!!) {
                    showMessage("This is the minimum quantity")
                } else {
                    quantityText?.text = (quantityText?.text.toString().toInt() - 1).toString()
                    subtotal = quantity * quantityText?.text.toString().toDouble()
                    amountText?.text = String.format(getString(R.string.rupee_amount), subtotal)
                    updateTotals()
                }
                // Plus allows counts below maxQuantity: with a maximum of 5, a count of 4 becomes
                // 5 and a count of 5 shows a message.
                R.id.gift_quantityplus -> if (quantityText?.text.toString().toInt() < giftCardResponse?.maxQuantity!!) {
                    quantityText?.text = (quantityText?.text.toString().toInt() + 1).toString()
                    subtotal = quantity * quantityText?.text.toString().toDouble()
                    amountText?.text = String.format(getString(R.string.rupee_amount), subtotal)
                    updateTotals()
                } else {
                    showMessage("This is the maximum quantity")
                }
                R.id.home_icon -> hostActivity?.onBackPressed()
                // Each tap flips the flag and sets the redeem text's visibility to match, so taps
                // alternate between showing and hiding it.
                R.id.howtoredem, R.id.howtoredemLayout -> {
                    howToRedeemExpanded = !howToRedeemExpanded
                    redeemText?.visibility = if (howToRedeemExpanded) View.VISIBLE else View.GONE
                }
                R.id.twidImageClick -> {
                    AppUtils.showTooltip(tooltipImage!!, giftCardResponse?.tooltip_info)
                }

                // Works like the how-to-redeem toggle, but for the terms text.
                R.id.termandcon, R.id.termandconLayout -> {
                    termsExpanded = !termsExpanded
                    termsText?.visibility = if (termsExpanded) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object {

        /**
         * Returns an instance with no arguments; the caller supplies the card through
         * setBuyGiftModel.
         */
        fun newInstance(): GiftCardFragment {
            return GiftCardFragment()
        }
    }
}
