/*
 * Runs the payment summary screen. onCreateView inflates a data-bound layout, stores view
 * references in nullable fields, wires the scratch-card, scroll and help-chat listeners, then
 * creates a PaymentSummaryPresenter. It either hands the presenter a summary set beforehand or has
 * it send a stored API request. The presenter calls back through the PaymentSummaryView methods
 * below to fill either the standard or the dineout section, toggle optional blocks and render the
 * scratch surface. setSummaryResponse, setApiRequest and setBackScreenId must run before the view
 * is created, because onCreateView reads those fields once.
 */
package com.galretix.beta.paymentsummary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.PaymentSummaryBinding
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandDetails
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.IssuedBy
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.SummeryResponseModel
import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.model.autoGeneratePojo.Row
import com.galretix.beta.howtouse.HowToUseAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.LockableScrollView
import com.galretix.beta.utils.ScratchCard

/**
 * Every view field below stays null until onCreateView assigns it, so each setter uses safe calls
 * and does nothing if the presenter calls it before then.
 */
class PaymentSummaryFragment : BaseFragment(), PaymentSummaryView {

	private var dineoutLayout: LinearLayout? = null
	private var scratchView: RelativeLayout? = null
	private var paymentModeLayout: RelativeLayout? = null
	/**
	 * Set by the scratch listener the first time the reveal threshold is passed, so later scratch
	 * events above the threshold do not call requestScratchCard again.
	 */
	var scratched = false
	private var wickcilverImage: ImageView? = null
	private var wickcilverDineImage: ImageView? = null
	private var tickMarkImage: ImageView? = null
	private var tickDineoutImage: ImageView? = null
	private var helpLayout: LinearLayout? = null
	private var helpDineoutLayout: LinearLayout? = null
	private var pinLayoutForPin: LinearLayout? = null
	private var pinLayout: RelativeLayout? = null
	private var howToUseLayout: LinearLayout? = null
	private var howToUseDineoutLayout: LinearLayout? = null
	private var layoutTwid: RelativeLayout? = null

	/**
	 * Created in onCreateView after all listeners are attached; stays null before that, so the
	 * scratch listener's request is skipped if it fires earlier.
	 */
	var presenter: PaymentSummaryPresenter? = null
	private var howToUseRecyclerView: RecyclerView? = null
	private var howToUseDineoutRecyclerView: RecyclerView? = null

	/**
	 * Used only when summaryResponse is null; onCreateView then asks the presenter to send it.
	 */
	private var apiRequest: ApiRequest? = null
	/**
	 * Fallback target for showBackButton when the presenter passes a null type.
	 */
	private var backScreenId: Int? = null
	private var brandNameText: TextView? = null
	private var logoImage: ImageView? = null
	private var pinText: TextView? = null
	private var pinNumberText: TextView? = null
	private var paymentCodeText: TextView? = null
	private var datePickText: TextView? = null
	private var totalAmountText: TextView? = null
	private var logoNameText: TextView? = null
	private var paymentPinText: TextView? = null
	private var paymentPinDineText: TextView? = null
	private var transactionOrderIdText: TextView? = null

	/**
	 * Takes priority over apiRequest: when set, the summary is shown directly and no request is
	 * sent.
	 */
	private var summaryResponse: SummeryResponseModel? = null
	var textScratchLayout: RelativeLayout? = null
	private var shimmerContainer: ShimmerFrameLayout? = null
	/**
	 * Its scrolling is switched off while the scratch card is touched and back on when the scroll
	 * view itself gets a touch, so dragging on the card scratches it.
	 */
	var paymentSummaryScroll: LockableScrollView? = null
	var scratchCard: ScratchCard? = null
	private var scratchLine1: TextView? = null
	private var scratchLine2: TextView? = null
	private var scratchLine3: TextView? = null
	private var paymentText: TextView? = null
	private var securityImage: ImageView? = null
	private var rightGifImage: ImageView? = null
	private var leftGifImage: ImageView? = null


	private var dineoutAmount: TextView? = null
	private var dineoutTotalAmount: TextView? = null
	private var dineoutTransactionId: TextView? = null
	private var dineoutAddress: TextView? = null
	private var dineoutTransDate: TextView? = null
	private var dineoutOffers: TextView? = null
	private var howText: TextView? = null
	private var howDineoutText: TextView? = null

	/**
	 * Loading state: hides the content and runs the shimmer placeholder; onEmptyState reverses
	 * both steps.
	 */
	override fun onRefresh() {
		paymentSummaryScroll?.visibility = View.GONE
		shimmerContainer?.visibility = View.VISIBLE
		shimmerContainer?.startShimmer()
	}

	override fun onRetry() {
		retryLoad()
	}

	override fun showProgress() {
		super.showProgress()
	}

	/**
	 * Closes any progress dialog before handing the error code and the failed request to
	 * valueCallback as a removal.
	 */
	override fun showError(code: Int, req: Any?) {
		DialogManager.dismissProgress()
		valueCallback?.onValueRemoved(code, req)
	}

	/**
	 * Standard flow: hides the dineout block. showDineoutContent does the opposite by hiding the
	 * standard block.
	 */
	override fun showDefaultSummary() {
		dineoutLayout?.visibility = View.GONE

	}

	override fun showDineoutContent() {
		layoutTwid?.visibility = View.GONE
	}



	/**
	 * Shows the dineout block and replays the zoom-in animation on its tick image each time it is
	 * called.
	 */
	override fun showDineoutHeader() {
		dineoutLayout?.visibility = View.VISIBLE
		val animation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in)
		tickDineoutImage?.startAnimation(animation)
	}

	override fun showStandardHeader() {
		layoutTwid?.visibility = View.VISIBLE
	}

	/**
	 * Hides the standard issued-by row; showIssuedByDetails makes it visible again.
	 */
	override fun hideIssuedBy() {
		paymentModeLayout?.visibility = View.GONE
	}

	override fun setBrandName(name: String?) {

		brandNameText?.text = name
	}

	override fun setAddress(address: String?) {
		dineoutAddress?.text = address
	}

	/**
	 * With null details or a null or empty logo URL, the brand name is shown as text in place of
	 * the logo, and with null details that text is null.
	 */
	override fun setBrandDetails(brandDetails: BrandDetails?) {
		if (brandDetails?.brand_logo.isNullOrEmpty()) {

			logoNameText?.visibility = View.VISIBLE
			logoNameText?.text = brandDetails?.brand_name
			logoImage?.visibility = View.GONE
		} else {
			AppUtils.loadImage(mActivity, brandDetails?.brand_logo, logoImage)
			logoNameText?.visibility = View.GONE
			logoImage?.visibility = View.VISIBLE
		}
	}

	override fun setOtp(otp: String?) {
		paymentCodeText?.text = otp

	}

	/**
	 * A null flag is treated as false and hides the scratch view.
	 */
	override fun setScratchCardShown(show: Boolean?) {
		if (show != null && show) {
			scratchView?.visibility = View.VISIBLE
		} else {
			scratchView?.visibility = View.GONE
		}
	}

	override fun setTransactionDate(date: String?) {
		dineoutTransDate?.text = date
	}

	/**
	 * Currency is passed as the first format argument and amount as the second, so the
	 * R.string.rupee_change resource decides their order.
	 */
	override fun showCurrency(amount: Any?, currency: String?) {

		totalAmountText?.text = String.format(getString(R.string.rupee_change), currency, amount?.toString())
	}

	/**
	 * An empty or null pin hides the whole pin block, and the title is not applied in that case.
	 */
	override fun showOtpPin(title: String?, pin: String?) {
		if (pin.isNullOrEmpty()) {
			pinLayoutForPin?.visibility = View.GONE
		} else {
			pinText?.text = title
			pinNumberText?.text = pin
			pinLayoutForPin?.visibility = View.VISIBLE
		}
	}

	override fun setScratchCardLine1(line1: String?) {
		if (line1.isNullOrEmpty()) {
			scratchLine1?.visibility = View.GONE
		} else {
			scratchLine1?.text = line1
			scratchLine1?.visibility = View.VISIBLE
		}
	}

	override fun setScratchCardLine2(line2: String?) {
		if (line2.isNullOrEmpty()) {
			scratchLine2?.visibility = View.GONE
		} else {
			scratchLine2?.text = line2
			scratchLine2?.visibility = View.VISIBLE
		}
	}

	override fun setScratchCardLine3(line3: String?) {
		if (line3.isNullOrEmpty()) {
			scratchLine3?.visibility = View.GONE
		} else {
			scratchLine3?.text = line3
			scratchLine3?.visibility = View.VISIBLE
		}
	}

	override fun setTransactionId(transactionId: String?) {
		transactionOrderIdText?.text = transactionId
	}

	override fun setOffersRedeemedText(offersRedeemedText: String?) {
		dineoutOffers?.text = offersRedeemedText
	}

	/**
	 * Both dineout amount fields get the same text, joined with no separator: currency "₹" and
	 * amount "250" give "₹250". A Kotlin string template prints a null as "null".
	 */
	override fun setAmount(currency: String?, amount: String?) {

		dineoutAmount?.text = "$currency$amount"
		dineoutTotalAmount?.text = "$currency$amount"
	}

	override fun setOtpCode(otpCode: String?) {
		dineoutTransactionId?.text = otpCode
	}

	override fun setTransactionDateText(date: String?) {
		datePickText?.text = date

	}

	/**
	 * A non-null type wins; with type null the stored backScreenId is sent, and that may also be
	 * null if setBackScreenId was never called.
	 */
	override fun showBackButton(type: Int?) {
		valueCallback?.onValueChanged(220, type ?: backScreenId)

	}

	/**
	 * Only the message goes to valueCallback; the code argument is not passed on.
	 */
	override fun showNotification(code: Int, message: NotificationMessage?) {
		valueCallback?.onValueChanged(215, message)
	}

	override fun showAmount(amount: Any?, currency: String?) {
	}

	override fun showTotal(total: String?, transactionId: String?) {
		val result = LinkedHashMap<String, String?>()
		result["totalAmount"] = total
		result["transactionId"] = transactionId
	}

	/**
	 * Standard section: a null or empty list hides it. With items, a new HowToUseAdapter replaces
	 * any earlier adapter on each call.
	 */
	override fun showHowToUseSteps(items: ArrayList<ImageText>?, heading: String?) {
		if (items != null && items.size > 0) {
			howToUseLayout?.visibility = View.VISIBLE
			val adapter = HowToUseAdapter(mActivity, items)
			howText?.text = heading
			howToUseRecyclerView?.adapter = adapter
		} else {
			howToUseLayout?.visibility = View.GONE
		}
	}

	/**
	 * Dineout counterpart of showHowToUseSteps, with the same empty-list rule applied to the
	 * dineout recycler and heading.
	 */
	override fun showHowToUse(items: ArrayList<ImageText>?, heading: String?) {
		if (items != null && items.size > 0) {
			howToUseDineoutLayout?.visibility = View.VISIBLE
			val adapter = HowToUseAdapter(mActivity, items)
			howToUseDineoutRecyclerView?.adapter = adapter
			howDineoutText?.text = heading
		} else {
			howToUseDineoutLayout?.visibility = View.GONE
		}
	}



	/**
	 * Fills the dineout issued-by text and image; it does not change their visibility, so they
	 * stay hidden after a call to hideIssuedByDetails.
	 */
	override fun showIssuedBy(issuedBy: IssuedBy) {
		paymentPinDineText?.text = issuedBy.text
		AppUtils.loadImage(mActivity, issuedBy.image, wickcilverDineImage)
	}

	override fun hideIssuedByDetails() {
		paymentPinDineText?.visibility = View.GONE
		wickcilverDineImage?.visibility = View.GONE
	}

	/**
	 * Standard issued-by row: makes the row visible, then fills its text and image.
	 */
	override fun showIssuedByDetails(powerBy: IssuedBy) {
		paymentModeLayout?.visibility = View.VISIBLE
		paymentPinText?.text = powerBy.text
		AppUtils.loadImage(mActivity, powerBy.image, wickcilverImage)
	}

	/**
	 * Of the four rows, only the text of the first is shown here.
	 */
	override fun showOtpRows(png: Row?, text1: Row?, txt: Row?, arrow: Row?) {
		paymentText?.text = png?.text


	}

	// Renders the scratch card layout off-screen into a bitmap used as the scratch surface
	override fun showScratchCard(imageUrl: String?, header: String?, desc: String?, prefix: String?, message: String?, suffix: String?) {
		val layout = LayoutInflater.from(context).inflate(R.layout.scratch_card_image, null) as RelativeLayout
		val metrics = DisplayMetrics()
		// Screen size in pixels is the upper bound for measuring the layout below.
		mActivity!!.windowManager.defaultDisplay.getMetrics(metrics)
		layout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
		val headerView = layout.findViewById<TextView>(R.id.header)
		val imageBg = layout.findViewById<ImageView>(R.id.image_bg)
		val prefixView = layout.findViewById<TextView>(R.id.prefix)
		DebugLog.log("imageUrl", imageUrl)
		prefixView.text = prefix
		val messageView = layout.findViewById<TextView>(R.id.message)
		messageView.text = message
		val suffixView = layout.findViewById<TextView>(R.id.suffix)
		suffixView.text = suffix
		headerView.text = header
		val descView = layout.findViewById<TextView>(R.id.desc)
		descView.text = desc
		// The inflated layout has no parent, so it never gets a layout pass of its own. AT_MOST
		// lets it wrap its content without growing past the screen width or height.
		layout.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
		// Positions the children; without this step draw would render them at zero size.
		layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
		// The bitmap matches the measured size, so its dimensions depend on the texts set above.
		val bitmap = Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
		layout.draw(Canvas(bitmap))
		val drawable = BitmapDrawable(resources, bitmap)
		// The drawn bitmap becomes the layer the user scratches away; the real content lies under
		// the ScratchCard view.
		scratchCard?.setScratchDrawable(drawable)
	}



	/**
	 * Must be called before the view is created; onCreateView reads it once.
	 */
	fun setSummaryResponse(summaryResponse: SummeryResponseModel) {
		this.summaryResponse = summaryResponse

	}

	/**
	 * Used only if no summary response was set before onCreateView.
	 */
	fun setApiRequest(apiRequest: ApiRequest) {
		this.apiRequest = apiRequest

	}

	/**
	 * The screen shown before this one; back returns to it when the summary names no redirect.
	 */
	fun setBackScreenId(screenId: Int) {
		this.backScreenId = screenId
	}



	/**
	 * hideScratchCard and enableScratch only toggle the visibility of the ScratchCard view, not
	 * the surrounding scratchView.
	 */
	override fun hideScratchCard() {
		scratchCard?.visibility = View.GONE
	}

	override fun enableScratch() {
		scratchCard?.visibility = View.VISIBLE
	}


	override fun onStart() {
		super.onStart()
		// Applies the status bar style on each start, and only on Lollipop or later.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			AppUtils.setStatusBarStyle(mActivity, false)

		}
	}

	override fun onResume() {
		super.onResume()
	}

	override fun onError(error: String?) {
		showError(error)
	}

	override fun onMessage(message: String?) {
		showMessage(message)
	}

	override fun onNotification(message: NotificationMessage) {
		showNotification(message)
	}

	/**
	 * Ends loading: stops and hides the shimmer and reveals the scroll view that onCreateView left
	 * hidden.
	 */
	override fun onEmptyState() {
		hideProgress()
		shimmerContainer?.stopShimmer()
		shimmerContainer?.visibility = View.GONE
		paymentSummaryScroll?.visibility = View.VISIBLE
	}

	override fun onDismiss2() {
		notifyDataReset()
	}

	override fun onPopup(message: InAppPopup) {
		showPopup(message)
	}

	fun onTabSelected(position: Int) {
	}


	companion object {

		/**
		 * Takes no arguments: the caller must use the setters afterwards and before the view is
		 * created.
		 */
		fun create(): PaymentSummaryFragment {
			return PaymentSummaryFragment()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The generated PaymentSummaryBinding is reached by cast from the generic inflate result.
		val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.payment_summary, container, false) as PaymentSummaryBinding
		// The layout binds page data from the cached member info; with any link in that chain
		// null, the binding gets null.
		val summeryPage = appCache.memberInfo?.redeemPointsOfflinePage?.paymentSummaryPage
		binding.setSummary(summeryPage)
		val view: View = binding.root
		trackScreen(18, "Summary Screen")
		shimmerContainer = view.findViewById(R.id.shimmer_view_container)
		logoImage = view.findViewById(R.id.logo)
		pinText = view.findViewById(R.id.tv_Pin)
		datePickText = view.findViewById(R.id.date_pick)
		dineoutAmount = view.findViewById(R.id.dineout_amount)
		dineoutTransactionId = view.findViewById(R.id.dineout_transactionId)
		dineoutTransDate = view.findViewById(R.id.dineout_trans_date)
		dineoutOffers = view.findViewById(R.id.dineout_offers)
		dineoutTotalAmount = view.findViewById(R.id.dineout_total_amount)
		paymentCodeText = view.findViewById(R.id.payment_code_number_text)
		tickDineoutImage = view.findViewById(R.id.tick_dineout)
		helpDineoutLayout = view.findViewById(R.id.Help_dineout)
		pinNumberText = view.findViewById(R.id.number_text_pin)
		brandNameText = view.findViewById(R.id.dineout_brand_name)
		howToUseDineoutRecyclerView = view.findViewById(R.id.how_to_use_recyclerview_dineout)
		transactionOrderIdText = view.findViewById(R.id.Transaction_order_id)
		dineoutAddress = view.findViewById(R.id.dineout_address)
		leftGifImage = view.findViewById(R.id.left_gif)
		rightGifImage = view.findViewById(R.id.right_gif)
		helpLayout = view.findViewById(R.id.Help)
		dineoutLayout = view.findViewById(R.id.layout_dineout)
		howToUseDineoutLayout = view.findViewById(R.id.how_to_use_dineout)
		layoutTwid = view.findViewById<RelativeLayout>(R.id.layout_twid)
		howText = view.findViewById(R.id.How)
		val successText = view.findViewById<TextView>(R.id.dineout_success_msg)
		tickMarkImage = view.findViewById(R.id.tick_mark)
		howDineoutText = view.findViewById(R.id.How_dineout)
		scratchView = view.findViewById<RelativeLayout>(R.id.scratch_view)
		pinLayoutForPin = view.findViewById<LinearLayout>(R.id.pin_layout_for_pin)
		pinLayout = view.findViewById<RelativeLayout>(R.id.pin_layout)
		val successIcon = view.findViewById<ImageView>(R.id.success_icon)
		scratchCard = view.findViewById(R.id.scratch_view_text)
		howToUseRecyclerView = view.findViewById(R.id.how_to_use_recyclerview)
		// Both recyclers get a vertical layout manager built from the standard recycler's context.
		howToUseRecyclerView?.layoutManager = AppUtils.getVerticalLayoutManager(this.howToUseRecyclerView?.context)
		howToUseDineoutRecyclerView?.layoutManager = AppUtils.getVerticalLayoutManager(this.howToUseRecyclerView?.context)
		paymentText = view.findViewById(R.id.payment_text)
		textScratchLayout = view.findViewById(R.id.text_scratch)
		paymentPinText = view.findViewById(R.id.payment_pin)
		paymentPinDineText = view.findViewById(R.id.payment_pin_dine)
		logoNameText = view.findViewById(R.id.logo_name_image)

		howToUseLayout = view.findViewById(R.id.how_to_use)
		val paymentMadeText = view.findViewById<TextView>(R.id.payment_made)
		wickcilverImage = view.findViewById(R.id.wickcilver)
		wickcilverDineImage = view.findViewById(R.id.wickcilver_dine)
		scratchLine1 = view.findViewById(R.id.scratch_line1)
		scratchLine2 = view.findViewById(R.id.scratch_line2)
		scratchLine3 = view.findViewById(R.id.scratch_line3)
		paymentText = view.findViewById(R.id.payment_text)
		paymentModeLayout = view.findViewById(R.id.text_payment_mode)
		paymentSummaryScroll = view.findViewById(R.id.payment_summary)
		// Stays hidden until onEmptyState runs, so the content never shows before the presenter
		// finishes loading.
		paymentSummaryScroll?.visibility = View.GONE
		securityImage = view.findViewById(R.id.security)
		AppUtils.setRoundedGradientBackground("", "", pinLayout)
		AppUtils.setRoundedGradientBackground("#ab4cf6", "#6d57fc", helpLayout)
		AppUtils.setRoundedGradientBackground("#ab4cf6", "#6d57fc", helpDineoutLayout)
		// The tick image comes from row2 of the cached summary page and is animated right after
		// its load is started.
		AppUtils.loadImage(mActivity, appCache.memberInfo?.redeemPointsOfflinePage?.paymentSummaryPage?.row2?.image, tickMarkImage)
		val animation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in)
		tickMarkImage?.startAnimation(animation)
		// Returning false leaves the event to the ScratchCard's own touch handling; the listener
		// only locks the scroll so the drag is not taken as a scroll.
		scratchCard?.setOnTouchListener(object : View.OnTouchListener {
			override fun onTouch(view: View?, event: MotionEvent?): Boolean {
				paymentSummaryScroll?.setScrollingEnabled(false)
				return false
			}
		})
		// Touches that reach the scroll view's listener turn scrolling back on, and returning
		// false keeps the normal scroll handling.
		paymentSummaryScroll?.setOnTouchListener(object : View.OnTouchListener {
			override fun onTouch(view: View?, event: MotionEvent?): Boolean {
				paymentSummaryScroll?.setScrollingEnabled(true)
				return false
			}
		})
		// The security image comes from row3 of the same cached page.
		AppUtils.loadImage(mActivity, appCache.memberInfo?.redeemPointsOfflinePage?.paymentSummaryPage?.row3?.image, securityImage)
		AppUtils.loadImage(mActivity, appCache.memberInfo?.redeemPointsOfflinePage?.paymentSummaryPage?.row3?.image, securityImage)

		logoImage = view.findViewById(R.id.logo)
		totalAmountText = view.findViewById(R.id.total_amount)


		// The fraction is the scratched share of the card. At 0.25 nothing happens; at 0.31 the
		// card is hidden, the reward text and both surprise GIFs are shown, and the first such
		// event also asks the presenter for the scratch-card request. Later events above 0.3 redo
		// the view changes but skip the request.
		scratchCard?.setOnScratchListener(object : ScratchCard.OnScratchListener {
			override fun onScratch(scratchCard: ScratchCard, fraction: Float) {
				// Reveal the reward once more than 30% of the card is scratched
				if (fraction > 0.3) {
					this@PaymentSummaryFragment.scratchCard?.visibility = View.GONE
					textScratchLayout?.visibility = View.VISIBLE
					val imageLoader1 = Glide.with(TwidApplication.getInstance()).asGif().load(R.drawable.surprise)
					imageLoader1.into(leftGifImage!!)
					leftGifImage?.visibility = View.VISIBLE
					val imageLoader2 = Glide.with(TwidApplication.getInstance()).asGif().load(R.drawable.surprise)
					imageLoader2.into(rightGifImage!!)
					rightGifImage?.visibility = View.VISIBLE
					if (!scratched) {
						scratched = true
						presenter?.requestScratchCard()
					}
				}
			}
		})
		// Created after the listeners are set, then told loading has started before any data is
		// handed over.
		presenter = PaymentSummaryPresenter(this,mActivity)
		presenter?.onLoadingStart()
		// The local copy lets Kotlin smart-cast the mutable field to non-null.
		val response = summaryResponse
		if (response != null) {
			presenter?.showSummary(response)
		} else if (apiRequest != null) {
			// The shimmer is skipped only when appCache.retryCount equals 18; any other value, or
			// null, starts it before the request.
			val screen = appCache.retryCount
			if (screen == null || screen != 18) {
				onRefresh()
			}
			// The branch condition has already checked that apiRequest is non-null.
			presenter?.sendRequest(apiRequest!!)

		}
		// Opens Freshchat support: fills the chat user's name, email and phone from the cached
		// customer details, registers that user, then opens conversations filtered by the given
		// tags.
		helpLayout?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				if (mActivity != null) {
					AppUtils.initFreshchat()
					val freshchat = Freshchat.getInstance(mActivity!!)
					val freshchatUser = freshchat.getUser()
					freshchatUser.setFirstName(appCache.userData?.customer_details?.firstname)
					freshchatUser.setLastName(appCache.userData?.customer_details?.lastname)
					freshchatUser.setEmail(appCache.userData?.customer_details?.email)
					freshchatUser.setPhone("+91", appCache.userData?.customer_details?.mobile)
					val freshchat1 = Freshchat.getInstance(mActivity!!)
					freshchat1.setUser(freshchatUser)
					val tags = ArrayList<String>()
					tags.add("all_orders")
					tags.add("All_orders")
					// The second argument is the title shown for the filtered conversation list.
					val conversationOptions = ConversationOptions().filterByTags(tags, "all_orders")
					Freshchat.showConversations(context as Context, conversationOptions)

				}
			}
		})
		// Same flow as the standard help button, but filtered by the dineout tag only.
		helpDineoutLayout?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				if (mActivity != null) {
					AppUtils.initFreshchat()
					val freshchat = Freshchat.getInstance(mActivity!!)
					val freshchatUser = freshchat.user
					freshchatUser.setFirstName(appCache.userData?.customer_details?.firstname)
					freshchatUser.setLastName(appCache.userData?.customer_details?.lastname)
					freshchatUser.setEmail(appCache.userData?.customer_details?.email)
					freshchatUser.setPhone("+91", appCache.userData?.customer_details?.mobile)
					val freshchat1 = Freshchat.getInstance(mActivity!!)
					freshchat1.setUser(freshchatUser)
					val tags = ArrayList<String>()
					tags.add("Dineout_orders")
					val conversationOptions = ConversationOptions().filterByTags(tags, "Dineout_orders")
					Freshchat.showConversations(context as Context, conversationOptions)

				}
			}
		})
		return view
	}
}
