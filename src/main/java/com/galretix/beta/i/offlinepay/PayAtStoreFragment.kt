/*
 * Runs the pay-at-store screen, where the user enters a bill amount, picks vouchers, points or
 * brand credit, and moves on to split payment. onCreateView caches the views once and creates an
 * OfflineRedeemPresenter once, passing this fragment as its view. It copies three redeemModel
 * fields into PaymentCache, shows a shimmer and calls submitOfflineRedeem. OfflineView callbacks
 * such as showOfflineInit, showAmount, setOffers and hideOfflineLoading then fill the screen.
 * minimumAmount, once set by showAmount, decides whether the tap control appears and whether Done
 * submits the amount. A back-press broadcast receiver is registered only between onResume and
 * onPause.
 */
package com.galretix.beta.i.offlinepay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galretix.beta.IdResources
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PaymentCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.FragmentPayAtHaldigramBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfflineInitResponse
import com.galretix.beta.model.OfflinePreCheckoutRequest
import com.galretix.beta.model.PayOfflineOffer
import com.galretix.beta.model.RedeemOfflineModel
import com.galretix.beta.checkout.SplitPayFragment
import com.galretix.beta.checkout.adapter.VoucherAdapter
import com.galretix.beta.bankpoint.adapter.BankPointsAdapter
import com.galretix.beta.bankpoint.adapter.OfferPagerAdapter
import com.galretix.beta.utils.AppUtils
import java.util.ArrayList

/**
 * Serves as the presenter's OfflineView, the click handler for the tap icon and proceed button,
 * and a ViewCallback whose onItemUpdated turns check_box and checkbox_bank events into
 * submitRedeemSelection calls.
 */
class PayAtStoreFragment : BaseFragment(), OfflineView, View.OnClickListener, ViewCallback {

    private var tapText: TextView? = null
    private var confirmLayout: RelativeLayout? = null
    private var payOfflineScroll: ScrollView? = null
    private var proceedButton: Button? = null
    private var editIcon:  ImageView? = null
    private var voucherLayout: LinearLayout? = null
    private var pointLayout: LinearLayout? = null
    private var voucherList:  RecyclerView? = null
    private var bankList: RecyclerView? = null
    private var brandLayout: RelativeLayout? = null
    private var twidLayout: RelativeLayout? = null
    private var remainingPayLayout: ConstraintLayout? = null
    private var logoNameImage: TextView? = null
    private var twidPointCheck: CheckBox? = null
    private var brandCheckBox: CheckBox? = null
    private var tapLayout: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var rootView: View? = null
    /**
     * Must be set through setRedeemModel before the first onCreateView. That call reads it to seed
     * PaymentCache, prefill the amount and start submitOfflineRedeem; if it is still null, null
     * values go to all three.
     */
    private var redeemModel : RedeemOfflineModel? = null
    private var offerDialog: BottomSheetDialog? = null
    private var bankSelection: BankPointsAdapter? = null
    private var bankItems: VoucherAdapter? = null
    /**
     * Null until showAmount runs. While it is null, the tap control stays hidden and Done submits
     * nothing.
     */
    private var minimumAmount: Double? = null

    private var logo : ImageView? = null
    private var rupeeIcon: TextView? = null

    private var payingWith: TextView? = null
    private var amountEdit: EditText? = null
    private var presenter: OfflineRedeemPresenter? = null
    private var textTitle: LinearLayout? = null
    private var homeIcon: ImageView? = null
    private var tapIcon: ImageView? = null
    private var amountLayout : RelativeLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? =null
    private var contentLayout: LinearLayout? =null
    private var minBill: TextView? =null
    private var addressName: TextView? =null
    /**
     * Written only by setButtonEnabled and read by the amount layout's click handler, so the
     * keyboard is not opened while input is disabled.
     */
    var isAmountEnabled = true
        private set
    companion object {
        /**
         * Takes no arguments, so redeemModel has to be supplied afterwards through setRedeemModel.
         */
        fun newInstance(): PayAtStoreFragment {
            return PayAtStoreFragment()
        }
    }

    override fun onRefresh() {
        showProgress()
    }


    override fun onRetry() {
        retryLoad()
    }

    override fun onEmptyState() {
        hideProgress()
    }


    override fun onError(message: String?) {
        showError(message)
    }

    override fun setLoadingVisible(isVisible: Boolean) {
    }


    /**
     * Handles "backpressed" local broadcasts. When the confirm layout is showing, a back press
     * returns to the amount entry screen; otherwise it reports to valueCallback and lets the
     * activity go back.
     */
    private val backPressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val bundle = intent.getExtras()
            // An intent with no action is ignored, and the match is case-insensitive.
            if(action == null) return
            if (action.equals("backpressed", ignoreCase = true)) {
                // Confirm step: the sections are hidden, the scroll view is shown again, and both
                // checkboxes are cleared.
                if(confirmLayout?.visibility == View.VISIBLE) {
                    hideSections()
                    showScrollView()
                    // The listeners are detached before unchecking. Without this, each
                    // setChecked(false) would fire checkChangeListener and send a
                    // submitRedeemSelection call for the selection being discarded. They are
                    // reattached afterwards.
                    twidPointCheck?.setOnCheckedChangeListener(null)
                    brandCheckBox?.setOnCheckedChangeListener(null)

                    twidPointCheck?.isChecked = false
                    twidPointCheck?.setOnCheckedChangeListener(checkChangeListener)
                    brandCheckBox?.isChecked = false
                    brandCheckBox?.setOnCheckedChangeListener(checkChangeListener)

                }else{
                    // Not on the confirm step: the pair of values is reported through
                    // valueCallback before the activity's own back handling runs.
                    valueCallback?.onValueChanged(207, 225)
                    baseActivity?.onBackPressed()
                }
            }
        }
    }


    /**
     * Shared by both checkboxes. Any toggle resends the full selection: the voucher list, both
     * checkbox states and the bank list. Both checkboxes are dereferenced with !!, so the layout
     * must contain both views once either one is wired.
     */
    private val checkChangeListener  =
        CompoundButton.OnCheckedChangeListener{
            compoundButton, b ->

            presenter?.submitRedeemSelection(bankItems?.getVoucherList(), twidPointCheck!!.isChecked, brandCheckBox!!.isChecked, bankSelection?.bankList)

        }


    /**
     * Only opens the soft keyboard on the amount field. It needs amountEdit to be non-null, so it
     * can only run after onCreateView.
     */
    override fun showOfflineLoading() {
        AppUtils.helper.showKeyboard(baseActivity, amountEdit!!)
    }

    /**
     * The text goes into minBill, the same label the amount watcher turns red or grey.
     */
    override fun showOfflineError(text: String?) {
        minBill?.text = text
    }

    override fun onDismiss2() {
        clearDialogs()
    }

    fun getRedeemModel(): RedeemOfflineModel? {
        return redeemModel
    }

    fun setRedeemModel(redemModel: RedeemOfflineModel?) {
        this.redeemModel = redemModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The generic inflate result is cast to the layout's generated binding class so the
        // headerTitle, payNowPage and payOfflinePage variables can be set.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_pay_at_haldigram, container, false) as FragmentPayAtHaldigramBinding

        // With ADJUST_NOTHING the window neither resizes nor pans when the keyboard opens, so the
        // layout stays put while the amount is typed.
        baseActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        binding.headerTitle = appCache.memberInfo?.payNowPage?.row1Left?.text


        binding.payNowPage = appCache.memberInfo?.payNowPage

        binding.payOfflinePage = appCache.memberInfo?.payOfflinePage


        // Forwarded straight to valueCallback through onOfflineAction, on every onCreateView call.
        onOfflineAction(14, "Pay At Store")

        // Views are looked up only the first time. Later calls return the cached root, so every
        // field keeps pointing at the same views and the typed amount stays in amountEdit.
        if(rootView == null) {
            rootView = binding.root
            payOfflineScroll = rootView?.findViewById(R.id.payoffline)
            // These views are looked up but not kept
            rootView?.findViewById<ImageView>(R.id.bank_tooltip)
            proceedButton = rootView?.findViewById(R.id.button_proceed)
            rootView?.findViewById<ImageView>(R.id.split_logo)
            rootView?.findViewById<TextView>(R.id.bank_pay)
            rootView?.findViewById<TextView>(R.id.bank_pay_text)
            rootView?.findViewById<TextView>(R.id.split_amount)
            addressName = rootView?.findViewById(R.id.address_name)
            rootView?.findViewById<LinearLayout>(R.id.bank_point_layout)
            rootView?.findViewById<TextView>(R.id.split_logo_name_image)

            editIcon = rootView?.findViewById(R.id.edit)
            voucherLayout = rootView?.findViewById(R.id.voucherLayout)
            rootView?.findViewById<ImageView>(R.id.voucher_tooltip)
            voucherList = rootView?.findViewById(R.id.voucher_list)

            voucherList?.layoutManager = AppUtils.helper.getHorizontalLayoutManager(baseActivity)

            brandLayout = rootView?.findViewById(R.id.brand_layout)
            pointLayout = rootView?.findViewById(R.id.point_layout)
            rootView?.findViewById<ImageView>(R.id.bank_tooltip)
            twidLayout = rootView?.findViewById(R.id.twid_layout)

            remainingPayLayout = rootView?.findViewById(R.id.remaining_pay_layout)
            rootView?.findViewById<TextView>(R.id.total_amount_pay_text)
            rootView?.findViewById<TextView>(R.id.total_amount_pay)
            rootView?.findViewById<TextView>(R.id.voucher_applied_text)
            rootView?.findViewById<TextView>(R.id.voucher_applied_pay)
            rootView?.findViewById<TextView>(R.id.brand_text)
            rootView?.findViewById<TextView>(R.id.brand_text_pay)
            bankList = rootView?.findViewById(R.id.bank_list_data)

            bankList?.layoutManager = AppUtils.helper.getHorizontalLayoutManager(baseActivity)

            rootView?.findViewById<ConstraintLayout>(R.id.split_tool_layout)
            rootView?.findViewById<TextView>(R.id.twid_pay_text)
            rootView?.findViewById<TextView>(R.id.twid_pay)
            logoNameImage = rootView?.findViewById(R.id.logo_name_image)
            twidPointCheck = rootView?.findViewById(R.id.twid_point_check)
            rootView?.findViewById<TextView>(R.id.twidPointclick)
            rootView?.findViewById<TextView>(R.id.twid_rupee)
            rootView?.findViewById<TextView>(R.id.twid_points)
            brandCheckBox = rootView?.findViewById(R.id.brand_checkbox)
            rootView?.findViewById<TextView>(R.id.brand_name)
            rootView?.findViewById<TextView>(R.id.brand_rupee)
            rootView?.findViewById<TextView>(R.id.brand_point)
            rootView?.findViewById<TextView>(R.id.currency_text)
            rootView?.findViewById<ImageView>(R.id.brand_tooltip)

            tapLayout = rootView?.findViewById(R.id.tap_layout)
            rootView?.findViewById<ShimmerFrameLayout>(R.id.shimemr_split)

            logo = rootView?.findViewById(R.id.logo)

            tapIcon = rootView?.findViewById(R.id.tap)
            amountEdit = rootView?.findViewById(R.id.edit_amount)
            // The hint comes from the cached member info; the text watcher and onResume later
            // clear it or restore it.
            amountEdit?.hint = appCache.memberInfo?.payNowPage?.placeHolder?.text

            textTitle = rootView?.findViewById(R.id.text_title)
            rupeeIcon = rootView?.findViewById(R.id.rupee_icon)
            payingWith = rootView?.findViewById(R.id.paying_with)
            shimmerContainer = rootView?.findViewById(R.id.shimmer_view_container)
            homeIcon = rootView?.findViewById(R.id.home_icon)
            contentLayout = rootView?.findViewById(R.id.layout)
            amountLayout = rootView?.findViewById(R.id.layout_amount)
            minBill = rootView?.findViewById(R.id.min_bill)
            tapText = rootView?.findViewById(R.id.tap_text)
            viewPager = rootView?.findViewById(R.id.view_pager)


        }


        // These values hold until setOffers runs, which replaces the margin with 20 and the
        // offscreen limit with the offer count.
        viewPager?.setPageTransformer(false,  PageWidthTransformer())
        viewPager?.offscreenPageLimit = 3
        viewPager?.pageMargin = 100

        // Restores the tap control when the view is recreated. For example, with a minimum of 100
        // and a kept "120", it is shown. With "80", empty text or no minimum yet, it stays GONE.
        val keptAmount = amountEdit?.text?.toString()?.toDoubleOrNull()
        val tapVisibility = if (minimumAmount != null && keptAmount != null && keptAmount >= minimumAmount!!) View.VISIBLE else View.GONE
        tapIcon?.visibility = tapVisibility

        tapText?.visibility = tapVisibility

        textTitle?.visibility = View.GONE

        // The presenter is created once per fragment instance, so the PaymentCache seeding and the
        // initial submitOfflineRedeem do not repeat when the view is recreated.
        if(presenter == null) {
            presenter = OfflineRedeemPresenter(this, baseActivity)
            presenter?.onLoadingStart()

            // The store_id, brand_id and bill_amount of redeemModel are written into PaymentCache,
            // in that order, before any request starts.
            PaymentCache.getInstance().setPaymentStatus(redeemModel?.store_id)
            PaymentCache.getInstance().setPaymentId(redeemModel?.brand_id)
            PaymentCache.getInstance().setPaymentToken(redeemModel?.bill_amount)


            // Both branches show the shimmer and submit the model. When a bill amount exists, it
            // is first placed in amountEdit, which fires the text watcher. Unless showAmount has
            // already run, minimumAmount is still null at that point, so the tap control stays
            // hidden.
            if (redeemModel?.bill_amount.isNullOrEmpty()) {

                showShimmer()
                presenter?.submitOfflineRedeem(redeemModel)

            }else{
                showShimmer()
                amountEdit?.setText(redeemModel?.bill_amount)
                presenter?.submitOfflineRedeem(redeemModel)
            }
        }


        // Tapping or touching the scroll area dismisses the keyboard.
        payOfflineScroll?.setOnClickListener {


            AppUtils.helper.hideKeyboard(baseActivity)


        }

        // After hiding the keyboard, the touch is passed on to the view's own onTouchEvent so that
        // scrolling still works. Its result is returned as the consumed flag.
        payOfflineScroll?.setOnTouchListener { p0, p1 ->

            AppUtils.helper.hideKeyboard(baseActivity)

            // The elvis fallback reports the event as consumed only if the view is null.
            p0?.onTouchEvent(p1) ?: true
        }

        // Done submits the amount only when it parses and is at least minimumAmount. For example,
        // with a minimum of 100, "99.5" does nothing and "100" submits. Text that does not parse
        // throws and is dropped in the catch. Before showAmount runs, minimumAmount is null
        // and nothing is submitted. Returning false leaves the default Done handling to the IME.
        amountEdit?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    val amount = amountEdit?.text.toString().toDouble()
                    if (minimumAmount == null) return@OnEditorActionListener false

                    if (amount >= minimumAmount!!){
                        presenter?.submitBillAmount(amountEdit?.text.toString(), redeemModel)
                    }

                } catch (e: Exception) {
                    // Not a valid amount: nothing to submit
                }

            }

            false
        })


        // Keeps the hint and the tap control in step with what is typed. Only onTextChanged does
        // any work.
        amountEdit?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The placeholder shows only while the field is empty.
                if (s.toString().isEmpty()) {
                    amountEdit?.hint = appCache.memberInfo?.payNowPage?.placeHolder?.text
                }else{
                    amountEdit?.hint = ""
                }

                try {
                    val amount = s.toString().toDouble()
                    // Example with a minimum of 100: "150" reveals the tap control with a fade-in
                    // and turns minBill grey. "99" falls through to the red, fade-out path.
                    if (minimumAmount != null && amount >= minimumAmount!!){
                        // The fade-in runs only when the control is currently hidden, so typing
                        // more digits above the minimum does not replay it. This path also makes
                        // tapLayout visible.
                        if (tapIcon?.visibility == View.GONE) {
                            tapIcon?.visibility = View.VISIBLE
                            tapText?.visibility = View.VISIBLE
                            tapLayout?.visibility = View.VISIBLE
                            minBill?.setTextColor(ContextCompat.getColor(TwidApplication.app(), R.color.color_grey))
                            val fadeIn = AnimationUtils.loadAnimation(
                                TwidApplication.app(),
                                R.anim.fade_in
                            )
                            tapIcon?.startAnimation(fadeIn)
                            tapText?.startAnimation(fadeIn)
                        }
                        return
                    }

                    // Below the minimum, or with no minimum yet, minBill turns red and the tap
                    // icon and text fade out and become GONE. tapLayout is left as it is. The
                    // fade-out starts on every such keystroke, even when the icon is already
                    // hidden.
                    minBill?.setTextColor(Color.RED)
                    val fadeOut = AnimationUtils.loadAnimation(
                        TwidApplication.app(),
                        R.anim.fade_out
                    )
                    tapIcon?.startAnimation(fadeOut)
                    tapText?.startAnimation(fadeOut)
                    tapIcon?.visibility = View.GONE
                    tapText?.visibility = View.GONE

                } catch (e: Exception) {

                    // Same treatment as an amount below the minimum, used for text that does not
                    // parse, such as "" or ".".
                    minBill?.setTextColor(Color.RED)
                    val fadeOut = AnimationUtils.loadAnimation(
                        TwidApplication.app(),
                        R.anim.fade_out
                    )
                    tapIcon?.startAnimation(fadeOut)
                    tapText?.startAnimation(fadeOut)
                    tapIcon?.visibility = View.GONE
                    tapText?.visibility = View.GONE
                }


            }

            override fun afterTextChanged(s: Editable) {

            }


        })



        // Tap clicks go to onClick, which checks the network and then submits the amount.
        tapIcon?.setOnClickListener(this)


        homeIcon?.setOnClickListener( View.OnClickListener{
            AppUtils.helper.hideKeyboard(baseActivity)

            baseActivity?.onBackPressed()

        })

        // Opens the keyboard only while isAmountEnabled is true. The keyboard opens 300 ms later
        // through a Handler on the current looper.
        amountLayout?.setOnClickListener(View.OnClickListener {
            if(isAmountEnabled) {
                Handler().postDelayed({

                    AppUtils.helper.showKeyboard(baseActivity, amountEdit!!)

                }, 300)
            }
        })
        // Wired after the checkboxes are found. The back-press receiver detaches and reattaches
        // this same listener.
        brandCheckBox?.setOnCheckedChangeListener(checkChangeListener)

        twidPointCheck?.setOnCheckedChangeListener(checkChangeListener)


        proceedButton?.setOnClickListener(this)

        // The edit icon runs the same return-to-amount steps as the back-press receiver, but it
        // leaves the checkboxes as they are.
        editIcon?.setOnClickListener(View.OnClickListener {

            hideSections()
            showScrollView()


        })

        return rootView
    }

    /**
     * Shows the brand either as a loaded logo or, when the logo URL is null or empty, as its
     * display text. Only one of the two views is visible at a time.
     */
    override fun showOfflineInit(offlineResponse: OfflineInitResponse) {

        if(offlineResponse.brandLogo.isNullOrEmpty()){
            logoNameImage?.visibility = View.VISIBLE
            logoNameImage?.text = offlineResponse.brand_name_display_text
            logo?.visibility = View.GONE
        }else{
            logoNameImage?.visibility = View.GONE
            logo?.visibility = View.VISIBLE
            // logo is dereferenced with !!, so this branch needs the logo view to exist in the
            // layout.
            AppUtils.helper.loadImage(baseActivity, offlineResponse.brandLogo, logo!!)
        }

        // Falls back to "₹" when the response gives no currency symbol.
        if(TextUtils.isEmpty(offlineResponse.currencySymbol)) {
            rupeeIcon?.text = "₹"
        }else{
            rupeeIcon?.text = offlineResponse.currencySymbol
        }

        addressName?.text = offlineResponse.address_display
    }


    /**
     * Builds a new bottom sheet on each call and stores it in offerDialog, which getOfferDialog
     * exposes. Each section (expiry, details, how to redeem, terms) is hidden when its offer text
     * is empty. Headings come from the cached member info.
     */
    override fun showOffer(offer: PayOfflineOffer) {

        // baseActivity and viewPager are both dereferenced with !!, so this must run while the
        // fragment is attached and its view is built.
        offerDialog = BottomSheetDialog(baseActivity!!, R.style.AppBottomSheetDialogThemeOffer)
        val contentView = layoutInflater.inflate(R.layout.offer_details_bottomsheet, null)

        val expire_layout= contentView.findViewById<LinearLayout>(R.id.expire_layout)
        val details_layout= contentView.findViewById<LinearLayout>(R.id.details_layout)
        val redeem_layout= contentView.findViewById<LinearLayout>(R.id.redeem_layout)
        val offerExpire= contentView.findViewById<TextView>(R.id.offer_expire)
        val offerHeading= contentView.findViewById<TextView>(R.id.offer_heading)
        val detailsHeading= contentView.findViewById<TextView>(R.id.details_heading)
        val redeemHeading= contentView.findViewById<TextView>(R.id.redeem_heading)
        val redeemText= contentView.findViewById<TextView>(R.id.redeem_text)
        val details= contentView.findViewById<TextView>(R.id.details)

        val tc_layout= contentView.findViewById<LinearLayout>(R.id.tc_layout)
        val tc_heading= contentView.findViewById<TextView>(R.id.tc_heading)
        val tnc= contentView.findViewById<TextView>(R.id.tnc)


        val arrowDown= contentView.findViewById<ImageView>(R.id.arrow_down)


        val h: Int =
            viewPager!!.bottom
        if(TextUtils.isEmpty(offer.expiry_date_text)) {
            if (expire_layout != null) {
                expire_layout.visibility = View.GONE
            }

        }

        offerHeading.text = appCache.memberInfo?.offerPage?.offerDetailsPage1?.row2?.text
        // The expiry label is built by formatting R.string.dynamic_content with the cached heading
        // text and the offer's expiry text.
        offerExpire?.setText(String.format(getString(R.string.dynamic_content), AppCache.getInstance().memberInfo?.offerPage?.offerDetailsPage1?.row3?.text, offer.expiry_date_text))

        if(TextUtils.isEmpty(offer.description)) {
            if (details_layout != null) {
                details_layout.visibility = View.GONE
            }


        }

        details?.text = offer.description

        detailsHeading?.text = appCache.memberInfo?.offerPage?.offerDetailsPage1?.row4?.text

        if(offer.how_to_redeem.isNullOrEmpty()) {
            if (redeem_layout != null) {
                redeem_layout.visibility = View.GONE
            }
        }

        redeemHeading?.text = appCache.memberInfo?.offerPage?.offerDetailsPage1?.how_to_redeem?.text
        redeemText?.text = offer.how_to_redeem

        if(TextUtils.isEmpty(offer.tnc)) {
            if (tc_layout != null) {
                tc_layout.visibility = View.GONE
            }

        }


        // The down arrow only dismisses the sheet. setCancelable(true) also lets back or an
        // outside tap close it.
        arrowDown?.setOnClickListener {

            offerDialog?.dismiss()
        }

        tc_heading?.text = appCache.memberInfo?.offerPage?.offerDetailsPage1?.row5?.text
        tnc?.text = offer.tnc

        // The content is attached before show(), and is built from a fresh inflate each time.
        offerDialog?.setContentView(contentView)
        offerDialog?.setCancelable(true)
        offerDialog?.show()

    }

    fun showShimmer() {
        contentLayout?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }
    /**
     * A null or empty list makes the pager INVISIBLE instead of GONE, so it keeps its layout
     * space.
     */
    override fun setOffers(offerList: ArrayList<PayOfflineOffer>?) {
        if(offerList.isNullOrEmpty()){
            viewPager?.visibility = View.INVISIBLE
            return
        }
        viewPager?.visibility = View.VISIBLE
        // The adapter takes the presenter's listener, so presenter?.getListener() only has a
        // presenter to ask once onCreateView has created it.
        val adapter = OfferPagerAdapter(offerList, baseActivity)
        adapter.listener = presenter?.getListener()

        viewPager?.adapter = adapter

        // Side padding of 60 with clipChildren off lets the neighbouring pages show at the edges.
        // The margin of 20 replaces the 100 set in onCreateView.
        viewPager?.clipChildren = false
        viewPager?.setPadding(60, 0, 60, 0)
        viewPager?.pageMargin = 20

        // Keeps every page attached. For example, 5 offers give a limit of 5, in place of the
        // earlier 3.
        viewPager?.offscreenPageLimit = adapter.count

    }


    class PageWidthTransformer : ViewPager.PageTransformer {



        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.measuredWidth

        }

    }

    /**
     * Replaces fragment_main with a SplitPayFragment carrying the pre-checkout request, and adds
     * the transaction to the back stack under the class's simple name.
     */
    override fun showPreCheckout(payModel: OfflinePreCheckoutRequest) {

        val fragment =
            SplitPayFragment()
        fragment.setPreCheckoutRequest(payModel)
        // On API 21 and above, the move transition is set as this fragment's shared-element enter
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) sharedElementEnterTransition =
            TransitionInflater.from(
                requireContext()
            ).inflateTransition(android.R.transition.move)
        // Four views become shared elements under their transition names. The !! calls throw if
        // any of these views is missing or has no transition name.
        fragmentManager?.beginTransaction()
            ?.addSharedElement(logo as View, ViewCompat.getTransitionName(logo!!)!!)
            ?.addSharedElement(rupeeIcon as View, ViewCompat.getTransitionName(rupeeIcon!!)!!)
            ?.addSharedElement(payingWith as View, ViewCompat.getTransitionName(payingWith!!)!!)
            ?.addSharedElement(logoNameImage as View, ViewCompat.getTransitionName(logoNameImage!!)!!)
            ?.addToBackStack(fragment.javaClass.simpleName)
            ?.replace(
                R.id.fragment_main,
                fragment
            )?.commit()
    }



    /**
     * Sets the minimum bill. It does not re-check the current text; the tap control updates on the
     * next keystroke, and onCreateView re-checks when the view is recreated.
     */
    override fun showAmount(amount: Double?) {
        minimumAmount = amount
    }

    /**
     * Reverses showShimmer: stops the shimmer and brings back the content layout.
     */
    override fun hideOfflineLoading() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
    }

    /**
     * Each resume registers the back-press receiver, and onPause unregisters it, keeping the two
     * calls paired.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.rememberStatusBarColor(baseActivity, true)
        }

        // Clears the hint when text was kept while the fragment was away.
        if(!TextUtils.isEmpty(amountEdit?.text.toString())){
            amountEdit?.hint = ""
        }

        val filter = IntentFilter()
        filter.addAction("backpressed")
        LocalBroadcastManager.getInstance(baseActivity!!).registerReceiver(backPressReceiver, filter)

        // Called on every resume. By contrast, presenter?.onLoadingStart is called only once, when
        // the presenter is created.
        presenter?.onLoadingEnd()

    }

    /**
     * Any voucher or bank checkbox event resends the same full selection that checkChangeListener
     * sends.
     */
    override fun onItemUpdated(action: Int, value: Any?) {
        when(action){
            R.id.check_box -> {
                presenter?.submitRedeemSelection(bankItems?.getVoucherList(), twidPointCheck!!.isChecked, brandCheckBox!!.isChecked, bankSelection?.bankList)
            }
            R.id.checkbox_bank -> {
                presenter?.submitRedeemSelection(bankItems?.getVoucherList(), twidPointCheck!!.isChecked, brandCheckBox!!.isChecked, bankSelection?.bankList)
            }
        }
    }

    override fun onOfflineAction(actionId: Int, payload: Any?) {
        valueCallback?.onValueChanged(actionId, payload)
    }

    override fun onViewClicked(actionId: Int?, payload: Any?, view: View?) {

    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    /**
     * baseActivity is dereferenced with !!, so the fragment must still be attached when it pauses.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(baseActivity!!).unregisterReceiver(backPressReceiver)
    }

    /**
     * Also blocks taps and focus on the amount field, in addition to the flag read by the amount
     * layout's click handler.
     */
    override fun setButtonEnabled(isEnabled: Boolean) {
        isAmountEnabled = isEnabled
        if(isEnabled) {
            amountEdit?.isFocusable = true
            amountEdit?.isClickable = true
        }else {
            amountEdit?.isFocusable = false
            amountEdit?.isClickable = false
        }
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }





    /**
     * Hides the redeem sections, including confirmLayout, whose visibility the back-press receiver
     * checks.
     */
    fun hideSections() {
        confirmLayout?.visibility = View.GONE
        voucherLayout?.visibility = View.GONE
        pointLayout?.visibility = View.GONE
        brandLayout?.visibility = View.GONE
        twidLayout?.visibility = View.GONE
        remainingPayLayout?.visibility = View.GONE

    }



    /**
     * The wave image is looked up through the fragment's current view on every call, so the call
     * has no effect on it before the view exists.
     */
    fun showScrollView() {
        payOfflineScroll?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(IdResources.wave)?.visibility = View.VISIBLE

    }


    /**
     * The get methods below hand out the fragment's views and state. They return null before
     * onCreateView has run.
     */
    fun getTapIcon(): ImageView? {
        return tapIcon
    }


    fun getConfirmLayout(): RelativeLayout? {
        return confirmLayout
    }


    fun getTapLayout(): LinearLayout? {
        return tapLayout
    }


    fun getMinBill(): TextView? {
        return minBill
    }

    /**
     * A null view or an unknown id is ignored.
     */
    override fun onClick(view: View?) {

        if (view != null) {
            when(view.id){

                R.id.tap -> {

                    AppUtils.helper.hideKeyboard(baseActivity)

                    // Without a network connection, nothing is submitted and retryLoad runs
                    // instead.
                    if (AppUtils.helper.isNetworkAvailable(baseActivity)) {

                        // The raw text is sent without the minimum check that Done applies. The
                        // tap control itself is only shown by the text watcher once the amount
                        // reaches the minimum.
                        presenter?.submitBillAmount(amountEdit?.text.toString(), redeemModel)
                    }else{
                        retryLoad()
                    }


                }

                // Proceeding is left entirely to the presenter; nothing else happens here.
                R.id.button_proceed -> {

                    presenter?.proceedToPayment()
                }


            }
        }

    }


    fun getTapText(): TextView? {
        return tapText
    }

    fun getBankSelection(): BankPointsAdapter? {
        return bankSelection
    }

    /**
     * Returns null until showAmount has run.
     */
    fun getMinimumAmount(): Double? {
        return minimumAmount
    }



    fun getOfferDialog(): BottomSheetDialog? {
        return offerDialog
    }



    fun getAmountEdit(): EditText? {
        return amountEdit
    }
}
