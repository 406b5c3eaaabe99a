/*
 * Drives a split-payment pre-checkout screen. It inflates a data-bound layout, finds its views
 * once and keeps them, and creates an OfflinePreCheckoutPresenter that is handed the stored
 * OfflinePreCheckoutRequest. The presenter then calls back through the PrecheckOutView methods.
 * Most of those calls set a label and value pair, showing or hiding it depending on whether the
 * message is null or empty. Others pass in offer, voucher and bank-point lists, which go into
 * adapters that are built on the first non-empty list and updated afterwards. Toggling a point
 * checkbox or its row, or an adapter item reporting check_box or checkbox_bank, sends
 * sendPreCheckoutRequest with the state of all three checkboxes plus the voucher and bank lists.
 * setPreCheckoutRequest has to run before the first onCreateView, because the request reaches the
 * presenter only when the presenter is created.
 */
package com.galretix.beta.checkout

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import androidx.transition.TransitionInflater

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.FragmentSplitPayBinding
import com.galretix.beta.model.BankPointRedeem
import com.galretix.beta.model.BrandDetailsPreCheckout
import com.galretix.beta.model.BrandPoint
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfferInit
import com.galretix.beta.model.OfflinePreCheckoutRequest
import com.galretix.beta.model.PrecheckOutResponse
import com.galretix.beta.model.VoucherInit
import com.galretix.beta.bankpoint.adapter.BankPointsAdapter
import com.galretix.beta.checkout.adapter.OfferAdapter
import com.galretix.beta.checkout.adapter.VoucherAdapter
import com.galretix.beta.utils.AppUtils

/**
 * Implements PrecheckOutView so the presenter can push results into the screen. It implements
 * View.OnClickListener for the home icon, proceed button and tooltip icon. It implements
 * ViewCallback so the voucher and bank adapters can report item changes back to it.
 */
class SplitPayFragment : BaseFragment(), PrecheckOutView, View.OnClickListener,ViewCallback {

    /**
     * Every view reference below starts as null and is set only in onCreateView while rootView is
     * still null. Calls that use ?. on them do nothing before then, but code reading a checkbox or
     * splitLogo with !! needs the view to exist.
     */
    private var totalAmountPayText: TextView? = null
    private var currencyText: TextView? = null
    private var splitAmount: EditText? = null
    private var bankTooltip: ImageView? = null
    private var bankListData: RecyclerView? = null
    private var brandText: TextView? = null
    private var twidRupee: TextView? = null
    private var voucherAppliedText: TextView? = null
    private var twidLayout: RelativeLayout? = null
    private var remainingPayLayout: ConstraintLayout? = null
    private var offerList: RecyclerView? = null
    private var brandLayout: RelativeLayout? = null
    private var offerLayout: LinearLayout? = null
    private var voucherLayout: LinearLayout? = null
    private var voucherList: RecyclerView? = null
    private var offerAdapter: OfferAdapter? = null
    private var voucherAdapter: VoucherAdapter? = null
    /**
     * Set through setPreCheckoutRequest. onCreateView reads it for the bill amount, store name and
     * logo URL, and passes it to the presenter when the presenter is created.
     */
    private var preCheckoutRequest: OfflinePreCheckoutRequest? = null
    private var homeIcon: ImageView? = null
    /**
     * Created once in onCreateView and kept across view recreation, so later callbacks reach the
     * same presenter.
     */
    private var presenter: OfflinePreCheckoutPresenter? = null
    private var proceedButton: Button? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var splitShimmer: ShimmerFrameLayout? = null
    private var bankPointLayout: LinearLayout? = null
    private var pointLayout: LinearLayout? = null
    private var brandTooltip: ImageView? = null
    private var twidCashLayout: RelativeLayout? = null
    private var twidCashCheck: CheckBox? = null
    private var twidCashClick: TextView? = null
    private var twidCashRupee: TextView? = null
    private var twidCashPoints: TextView? = null
    private var twidPlusPayText: TextView? = null
    private var twidPlusPay: TextView? = null
    /**
     * Holds the last count from showCount so that onResume can send it to valueCallback again
     * under key 220.
     */
    private var resultCode:Int? = null
    /**
     * Null until showBankRedeem gets a non-empty list, and set back to null when it gets an empty
     * one. bankPointAdapter?.getBanks() then passes null to the presenter.
     */
    private var bankPointAdapter: BankPointsAdapter? = null
    /**
     * Only twid_tooltip is read from it, when the tooltip icon is tapped. Before showPrecheckout
     * runs, the tooltip gets a null message.
     */
    private var precheckOutResponse: PrecheckOutResponse? = null
    /**
     * Holds the inflated view across onCreateView calls. Views are looked up only the first time,
     * and every later call returns this same view.
     */
    private var rootView: View? = null

    private var splitLogo: ImageView? = null

    /**
     * Shared by twidPointCheck, brandCheckBox and twidCashCheck. Any check change, from the user
     * or from code, sends a fresh pre-checkout request with all three checkbox states.
     * applyBrandPoint and applyPoints detach it before setting isChecked so that presenter data
     * does not trigger a request.
     */
    private val checkChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            presenter?.sendPreCheckoutRequest(
                voucherAdapter?.getVoucherList(), twidCashCheck!!.isChecked,
                twidPointCheck!!.isChecked, brandCheckBox!!.isChecked,bankPointAdapter?.getBanks()
            )
        }
    }

    private var backIcon: ImageView? = null
    private var twidTooltipIcon: ImageView? = null
    private var editIcon: ImageView? = null
    private var rupeeChangeText: TextView? = null
    private var brandName: TextView? = null
    private var twidPointCheck: CheckBox? = null
    private var brandCheckBox: CheckBox? = null
    private var brandRupee: TextView? = null
    private var twidPoints: TextView? = null
    private var brandTextPay: TextView? = null
    private var brandPoint: TextView? = null
    private var totalAmountPayLabel: TextView? = null
    private var totalAmountPay: TextView? = null
    private var splitLogoName: TextView? = null
    private var galreTixText: TextView? = null
    private var galreTix: TextView? = null



    /**
     * true shows the edit icon. false or null hides it with INVISIBLE, so the icon keeps its space
     * in the layout.
     */
    override fun setEnabled(enable: Boolean?) {
        if (enable==true){
            editIcon?.visibility=View.VISIBLE
        }
        else{
            editIcon?.visibility=View.INVISIBLE
        }
    }

    /**
     * Sends sendPreCheckoutWithOffers with the offers the adapter currently displays, the
     * vouchers, and the twidPoint and brand checkbox states. The twidCash state is not part of
     * this call.
     */
    override fun showLoader() {
        presenter?.sendPreCheckoutWithOffers(
            offerAdapter?.getDisplayedOffers(), voucherAdapter?.getVoucherList(),
            twidPointCheck!!.isChecked, brandCheckBox!!.isChecked
        )
    }

    /**
     * Hides the twidCash row; clearOffers shows it again.
     */
    override fun hideLoader() {
        twidCashLayout?.visibility=View.GONE

    }

    override fun clearOffers() {
        twidCashLayout?.visibility=View.VISIBLE
    }

    override fun showProgress() {
        super.showProgress()
    }

    override fun hideProgress() {
        super.hideProgress()
    }

    /**
     * Delegates to retryLoad from BaseFragment.
     */
    override fun onRetry() {
        retryLoad()
    }

    fun hideKeyboard() {
        AppUtils.hideKeyboard(activity)
    }

    // A pre-checkout request is on its way; onEmptyState ends it when the reply comes.
    override fun onRefresh() {
        showProgress()
    }

    override fun onEmptyState() {
        hideProgress()
    }

    override fun onDismiss2() {
        hideProgress()
    }

    /**
     * Delegates to notifyDataReset from BaseFragment.
     */
    override fun onSessionExpired() {
        notifyDataReset()
    }

    /**
     * loading false gives the proceed button the disabled background and makes it unclickable.
     * true restores the normal background and clickability. Drawables are loaded through the
     * application instance, so this does not depend on the fragment being attached.
     */
    override fun setLoading(loading: Boolean) {
        if(!loading){
            proceedButton?.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background_disabled
            )
            proceedButton?.isClickable = false
        } else {
            proceedButton?.background = ContextCompat.getDrawable(
                TwidApplication.instance, R.drawable.button_background
            )
            proceedButton?.isClickable = true

        }

    }

    /**
     * A null or empty message hides both brand_text and brand_text_pay. Otherwise both are shown,
     * and only brandTextPay gets the message; the brandText label comes from showMessage.
     */
    override fun showNote(message: String?) {
        if(message.isNullOrEmpty()){
           brandText?.visibility=View.GONE
           brandTextPay?.visibility=View.GONE
        }
        else{
            brandTextPay?.visibility=View.VISIBLE
            brandText?.visibility=View.VISIBLE
            brandTextPay?.text=message
        }
    }

    /**
     * Looks the view up on each call instead of using a field. If the fragment has no view,
     * nothing happens. It writes the label of the bank_pay pair that showToast shows and hides.
     */
    override fun showOfferError(message: String?) {
        view?.findViewById<TextView>(R.id.bank_pay_text)?.text=message
    }

    /**
     * Nothing is shown right away. The bank tooltip's click listener is replaced, so a later tap
     * shows the most recent message.
     */
    override fun showBankError(message: String?) {
        bankTooltip?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppUtils.showTooltip(bankTooltip, message)
            }
        })
    }

    /**
     * Returns null before showBankRedeem has had a non-empty list, and after it has had an empty
     * one.
     */
    fun getBankPointAdapter(): BankPointsAdapter? {
        return bankPointAdapter
    }

    /**
     * Follows the same show/hide rule as showNote for the twid_plus_pay pair. showInfo sets the
     * label text.
     */
    override fun showVoucherError(message: String?) {
        if(message.isNullOrEmpty()){
            twidPlusPayText?.visibility=View.GONE
            twidPlusPay?.visibility=View.GONE
        }
        else{
            twidPlusPayText?.visibility=View.VISIBLE
            twidPlusPay?.visibility=View.VISIBLE
            twidPlusPay?.text=message
        }
    }

    /**
     * Replaces the brand tooltip's listener so that a tap shows this message. Calling it again
     * replaces the message.
     */
    override fun showCouponError(message: String?) {
        brandTooltip?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppUtils.showTooltip(brandTooltip, message)
            }
        })
    }

    /**
     * Handles the voucher-applied pair. A null or empty message hides both views; otherwise the
     * message goes into totalAmountPayText, and showSubtitle sets the label.
     */
    override fun showDialog(message: String?) {
        if(message.isNullOrEmpty()){
            voucherAppliedText?.visibility=View.GONE
            totalAmountPayText?.visibility=View.GONE
        }
        else{
            voucherAppliedText?.visibility=View.VISIBLE
            totalAmountPayText?.visibility=View.VISIBLE
            totalAmountPayText?.text=message
        }
    }

    /**
     * Label half of the pair that showNote shows and hides.
     */
    override fun showMessage(message: String?) {
        brandText?.text = message
    }

    /**
     * showBrandDetails hides currencyText, so this text is visible only if something shows the
     * view again.
     */
    override fun showCardNote(message: String?) {
        currencyText?.text = message
    }

    /**
     * Label half of the pair handled by showVoucherError.
     */
    override fun showInfo(message: String?) {
        twidPlusPayText?.text = message
    }

    /**
     * Sets the proceed button's text and makes the button visible. Clickability is handled
     * separately by setLoading.
     */
    override fun openLink(text: String?) {
        proceedButton?.text = text
        proceedButton?.visibility = View.VISIBLE
    }

    override fun showBrandPointRow() {
        brandLayout?.visibility = View.VISIBLE
    }

    /**
     * Handles the galreTix pair with the same null-or-empty rule. showTerms sets the label text.
     */
    override fun navigateTo(message: String?) {
        if(message.isNullOrEmpty()){
            galreTix?.visibility=View.GONE
            galreTixText?.visibility=View.GONE
        }
        else{
            galreTix?.visibility=View.VISIBLE
            galreTixText?.visibility=View.VISIBLE
            galreTix?.text=message
        }
    }


    /**
     * Handles the total-amount pair with the same rule. showTitle sets the label text.
     */
    override fun showWarning(message: String?) {
        if(message.isNullOrEmpty())
        {
            totalAmountPay?.visibility=View.GONE
            totalAmountPayLabel?.visibility=View.GONE
        }
        else{
            totalAmountPay?.visibility=View.VISIBLE
            totalAmountPayLabel?.visibility=View.VISIBLE

            totalAmountPay?.text=message
        }
    }

    override fun showTitle(message: String?) {
        totalAmountPayLabel?.text= message
    }

    override fun showTerms(message: String?) {
        galreTixText?.text=message
    }

    /**
     * A null or empty list hides the offer section. The adapter is kept in that case, so the next
     * non-empty list updates it instead of building a new one.
     */
    override fun showOffers(offers: ArrayList<OfferInit>?, count: String?) {
        if (offers != null && offers.size > 0) {
            // Count is a comma-separated id list, trimmed per entry; for example "12, 15" gives
            // ["12", "15"]. A null count gives no ids.
            val ids = count?.split(",")?.map { it.trim() } ?: ArrayList()

            // The first non-empty list builds the adapter and later lists update it in place. The
            // list view is given the adapter again on every call.
            if (offerAdapter == null) {
                offerAdapter = OfferAdapter(offers, baseActivity, ids as ArrayList<String>)
            } else {
                offerAdapter?.updateOffers(offers, ids as ArrayList<String>)
            }
            // The listener is the presenter itself. also runs getPresenter() and discards its
            // result, then returns the presenter unchanged; a null presenter gives a null
            // listener.
            offerAdapter?.setListener(presenter?.also { it.getPresenter() })
            offerList?.adapter = offerAdapter
            offerList?.visibility = View.VISIBLE
            offerLayout?.visibility = View.VISIBLE
        } else {
            offerList?.visibility = View.GONE
            offerLayout?.visibility = View.GONE
        }
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showInAppPopup(inAppPopup)
    }

    /**
     * Inside onClick, view refers to the fragment's view, because the click parameter is named v.
     * The tooltip is found again at tap time, and the tap shows the message from the latest call.
     */
    override fun showHint(message: String?) {
        view?.findViewById<View>(R.id.voucher_tooltip)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppUtils.showTooltip(view?.findViewById<View>(R.id.voucher_tooltip), message)
                }
            })
    }

    /**
     * A non-empty list builds the adapter the first time and updates it afterwards. The adapter is
     * attached to the list only when the list has none, because it is the same object on later
     * calls.
     */
    override fun showVouchers(vouchers: List<VoucherInit>?, message: String?) {
        if (vouchers != null && !vouchers.isEmpty()) {
            if (voucherAdapter == null) {
                voucherAdapter = VoucherAdapter(vouchers as ArrayList<VoucherInit>,baseActivity,message)
            } else {
                voucherAdapter?.updateVouchers(vouchers as ArrayList<VoucherInit>,message)
            }
            // With this fragment as listener, voucher item changes arrive in onItemUpdated and
            // onItemSelected.
            voucherAdapter?.setListener(this)

            if(voucherList?.adapter==null) {
                voucherList?.adapter = voucherAdapter
            }
            voucherList?.visibility = View.VISIBLE
            voucherLayout?.visibility = View.VISIBLE
        } else {
            // Dropping the adapter on an empty list means the next non-empty list builds a new
            // one. Clearing the list's adapter lets that new one pass the null check and be
            // attached.
            voucherAdapter = null
            voucherList?.adapter = null
            voucherList?.visibility = View.GONE
            voucherLayout?.visibility = View.GONE
        }
    }

    /**
     * Overrides showToast, so instead of a real toast it fills the bank_pay pair with the
     * null-or-empty rule. onMessage calls super.showToast when a real toast is needed.
     */
    override fun showToast(message: String?) {
        if(message.isNullOrEmpty()){
            view?.findViewById<TextView>(R.id.bank_pay_text)?.visibility=View.GONE
            view?.findViewById<TextView>(R.id.bank_pay)?.visibility=View.GONE
        }
        else{
            view?.findViewById<TextView>(R.id.bank_pay_text)?.visibility=View.VISIBLE
            view?.findViewById<TextView>(R.id.bank_pay)?.visibility=View.VISIBLE
            view?.findViewById<TextView>(R.id.bank_pay)?.text=message
        }
    }

    /**
     * Stores the response only; the tooltip click handler in onClick reads it later.
     */
    override fun showPrecheckout(precheckOutResponse: PrecheckOutResponse?) {
        this.precheckOutResponse= precheckOutResponse
    }

    /**
     * The enter transition stays postponed until the Glide listener in onCreateView reports that
     * the logo either loaded or failed. On API 21 and above, shared elements use the platform move
     * transition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition starts once the store logo has been loaded
        postponeEnterTransition()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var transition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
            setSharedElementEnterTransition(transition)
        }
    }

    /**
     * If showCount has stored a value, it is sent again under key 220 on every resume.
     * presenter.onLoadingEnd runs each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { AppUtils.setStatusBarStyle(baseActivity, true) }

        resultCode?.let {
            valueCallback?.onValueChanged(220, it)
        }
        presenter?.onLoadingEnd()

    }

    override fun hideBrandPointRow() {
        brandLayout?.visibility=View.GONE
    }

    override fun showBrandDetails(brand: BrandDetailsPreCheckout?) {
        // No logo URL means the image is hidden and the brand's display name is shown as text
        // instead. Otherwise the name is hidden and the logo is loaded into splitLogo.
        if(brand?.brandLogo.isNullOrEmpty()){
            splitLogo?.visibility=View.GONE
            splitLogoName?.visibility=View.VISIBLE
            splitLogoName?.text= brand?.brand_name_display_text
        }
        else{
            splitLogoName?.visibility=View.GONE
            AppUtils.loadImage(baseActivity, brand?.brandLogo, splitLogo!!)
            splitLogo?.visibility=View.VISIBLE
        }

        AppUtils.loadImage(baseActivity, brand?.brandLogo, splitLogo!!)
        // Replaces the amount that onCreateView put into the field with the brand's formatted bill
        // amount text. The currency text is hidden.
        splitAmount?.setText(brand?.bill_amount_text)
        currencyText?.visibility=View.GONE
    }

    /**
     * The twidCash row is disabled when point is null or exactly "0". The check is a string
     * comparison, so "0.0" or "00" count as non-zero and enable the row.
     */
    override fun showBrandPoint(points: BrandPoint, message: String?) {
        twidCashPoints?.text=points.point_text
        twidCashClick?.text=points.display_text
        twidCashRupee?.text=points.amount_text
        // Disabling sets both clickable and enabled to false on the row and the checkbox. On API
        // 21 and above the checkbox also gets a different tint from the enabled branch.
        if(points.point == null || points.point == "0"){
            twidCashLayout?.isClickable=false
            twidCashLayout?.isEnabled=false
            twidCashCheck?.isEnabled=false
            twidCashCheck?.isClickable=false
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                twidCashCheck?.buttonTintList = ColorStateList.valueOf(Color.parseColor("#9b9b9b"))
            }
        }
        else{
            twidCashLayout?.isClickable=true
            twidCashLayout?.isEnabled=true
            twidCashCheck?.isEnabled=true
            twidCashCheck?.isClickable=true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                twidCashCheck?.buttonTintList = ColorStateList.valueOf(Color.parseColor("#2ba5ff"))
            }
        }
    }

    /**
     * Fills and shows the twid point row. The shared change listener is detached first, so setting
     * isChecked from presenter data does not send a new request.
     */
    override fun applyBrandPoint(
        brand: BrandPoint?,
        merchantLogo: Any?,
        enable: String?,
        selected: Any?
    ) {
        twidPointCheck?.setOnCheckedChangeListener(null)
        twidLayout?.visibility= View.VISIBLE
        twidRupee?.text=brand?.amount_text
        twidPoints?.text=brand?.point_text
        // Any non-null selected value checks the box, whatever it holds; only null leaves it
        // unchecked.
        twidPointCheck?.isChecked= selected!=null
        // Uses the same rule as showBrandPoint: point null or exactly "0" disables the checkbox's
        // clickability and the row. In that case the row's click listener below does not fire
        // either.
        var enabled = brand?.point != null && brand?.point != "0"
        twidPointCheck?.isClickable= enabled
        twidLayout?.isClickable = enabled
        twidLayout?.isEnabled = enabled
        if(enabled){
            twidLayout?.isClickable = true
            twidLayout?.isEnabled = true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                twidPointCheck?.buttonTintList =
                    ColorStateList.valueOf(Color.parseColor("#2ba5ff"))
            }
        }
        else{
            twidLayout?.isClickable = false
            twidLayout?.isEnabled = false
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                twidPointCheck?.buttonTintList =
                    ColorStateList.valueOf(Color.parseColor("#9b9b9b"))
            }
        }

        // Tapping the row flips the checkbox and then sends a request using the flipped state.
        twidLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                twidPointCheck!!.isChecked = !twidPointCheck!!.isChecked
                presenter?.sendPreCheckoutRequest(
                    voucherAdapter?.getVoucherList(), twidCashCheck!!.isChecked,
                    twidPointCheck!!.isChecked, brandCheckBox!!.isChecked,bankPointAdapter?.getBanks()
                )
            }
        })
        // Reattached only after the checked state and the row listener are in place, so user
        // toggles send requests again.
        twidPointCheck?.setOnCheckedChangeListener(checkChangeListener)
    }

    /**
     * Same flow as applyBrandPoint, applied to the brand checkbox and its row. It also shows
     * pointLayout and brandLayout.
     */
    override fun applyPoints(
        points: BrandPoint?,
        merchantName: String?,
        selected: Any?,
        merchantLogo: String?
    ) {
        brandCheckBox?.setOnCheckedChangeListener(null)
        pointLayout?.visibility= View.VISIBLE
        brandLayout?.visibility=View.VISIBLE
        brandRupee?.text=points?.amount_text
        brandPoint?.text=points?.point_text
        // Inserts merchantName into the brand_points string resource; a null name is formatted as
        // "null".
        brandName?.text= String.format(getString(R.string.brand_points), merchantName)
        brandCheckBox?.isChecked= selected!=null

        // point null or exactly "0" disables the brand row and the checkbox's clickability.
        var enable = points?.point != null && points?.point != "0"

        brandCheckBox?.isClickable = enable
        if(enable){
            brandLayout?.isClickable = true
            brandLayout?.isEnabled = true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                brandCheckBox?.buttonTintList =
                    ColorStateList.valueOf(Color.parseColor("#2ba5ff"))
            }
        }
        else{
            brandLayout?.isClickable = false
            brandLayout?.isEnabled = false
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                brandCheckBox?.buttonTintList =
                    ColorStateList.valueOf(Color.parseColor("#9b9b9b"))
            }
        }
        // The listener goes back on before the row listener is set. Flipping the box from a row
        // tap therefore also passes through checkChangeListener.
        brandCheckBox?.setOnCheckedChangeListener(checkChangeListener)
        brandLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                brandCheckBox!!.isChecked = !brandCheckBox!!.isChecked
                presenter?.sendPreCheckoutRequest(
                    voucherAdapter?.getVoucherList(), twidCashCheck!!.isChecked,
                    twidPointCheck!!.isChecked, brandCheckBox!!.isChecked,bankPointAdapter?.getBanks()
                )
            }
        })

    }

    /**
     * Shows a real toast through BaseFragment, because this class overrides showToast for the
     * bank_pay row.
     */
    override fun onMessage(message: String?) {
        super.showToast(message)
    }

    override fun onNotification(message: NotificationMessage) {
        showNotification(message)
    }

    /**
     * Label half of the pair handled by showDialog.
     */
    override fun showSubtitle(message: String?) {
        voucherAppliedText?.text = message
    }

    /**
     * Shows the remaining-pay row and formats rupee_change with message first and data second. For
     * example, data 250 gives the argument "250", and null data gives "null".
     */
    override fun showResult(data: Any?, message: String?) {
        remainingPayLayout?.visibility = View.VISIBLE
        rupeeChangeText?.text = String.format(
            getString(R.string.rupee_change), message,
            data.toString()
        )
    }

    // Hides the split shimmer; onPrecheckoutStarted makes it visible again.
    override fun onPrecheckoutDone() {
        splitShimmer?.stopShimmer()
        splitShimmer?.visibility=View.GONE

    }


    /**
     * Click events from adapters are ignored.
     */
    override fun onViewClicked(id: Int?, item: Any?, view: View?) {}


    /**
     * Forwards to valueCallback.onValueRemoved. onCreateView also calls it with action 17 and a
     * screen name when the view is first created.
     */
    override fun onItemSelected(action: Int, item: Any) {
        valueCallback?.onValueRemoved(action,item)
    }

    /**
     * Only check_box and checkbox_bank ids trigger a new pre-checkout request; any other id is
     * ignored.
     */
    override fun onItemUpdated(id: Int, item: Any?) {
        when (id) {
            R.id.check_box, R.id.checkbox_bank -> presenter?.sendPreCheckoutRequest(
                voucherAdapter?.getVoucherList(), twidCashCheck!!.isChecked,
                twidPointCheck!!.isChecked, brandCheckBox!!.isChecked,bankPointAdapter?.getBanks()
            )
        }
    }

    /**
     * A null view is ignored. The proceed button sends vouchers, the twidPoint and brand checkbox
     * states and the banks; the twidCash state is not sent. The tooltip shows twid_tooltip from
     * the last stored response.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.button_proceed -> presenter?.sendPaymentOptionRequest(
                    voucherAdapter?.getVoucherList(), twidPointCheck!!.isChecked,
                    brandCheckBox!!.isChecked, bankPointAdapter?.getBanks()
                )
                R.id.home_icon -> baseActivity?.onBackPressed()
                R.id.twidImageClick -> AppUtils.showTooltip(v, precheckOutResponse?.twid_tooltip)
            }
        }
    }

    /**
     * Must be called before the first onCreateView, because the presenter is given the request
     * only once, at creation. Later calls only change the amount and logo shown on the next view
     * creation.
     */
    fun setPreCheckoutRequest(request: OfflinePreCheckoutRequest) {
        preCheckoutRequest = request
    }

    /**
     * Stored so that onResume can send it again; forwarded right away under the same key 220.
     */
    override fun showCount(count: Int?) {
        resultCode=count
        valueCallback?.onValueChanged(220,count)
    }
    // Makes the split shimmer visible again after onPrecheckoutDone hid it.
    override fun onPrecheckoutStarted() {
        splitShimmer?.visibility=View.VISIBLE
        splitShimmer?.startShimmer()
    }

    /**
     * Shows the twid points row that onContinue hides. applyBrandPoint also makes it visible.
     */
    override fun onCancel() {
        twidLayout?.visibility=View.VISIBLE
    }

    override fun onContinue() {
        twidLayout?.visibility=View.GONE
    }

    /**
     * Delegates to showError from BaseFragment.
     */
    override fun onError(message: String?) {
        showError(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds a new binding on every call and sets page and status on it. After the first call the
     * cached rootView is returned, not this binding's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_split_pay, container, false
        ) as FragmentSplitPayBinding
        // Page texts come from the cached member info; null when no page has been loaded there.
        var payOfflineText =
            appCache.memberInfo?.payOfflinePage
        binding.page = payOfflineText

        var string = appCache.memberInfo?.payNowPage?.row1Left?.text
        binding.status = string

        // The first call finds and stores every view and sets the click listeners. Later calls
        // reuse them.
        if (this.rootView == null) {
            this.rootView = binding.root
            // Reports the screen through onItemSelected, so valueCallback gets onValueRemoved with
            // action 17 once per first view creation.
            onItemSelected(17, "Pay Split Screen")

            offerList = rootView?.findViewById(R.id.offer_list)
            voucherList = rootView?.findViewById(R.id.voucher_list)
            brandTooltip = rootView?.findViewById(R.id.brand_tooltip)
            twidTooltipIcon = rootView?.findViewById(R.id.twidImageClick)
            editIcon = rootView?.findViewById(R.id.edit)
            splitLogo = rootView?.findViewById(R.id.split_logo)
            splitAmount = rootView?.findViewById(R.id.split_amount)
            proceedButton = rootView?.findViewById(R.id.button_proceed)
            voucherAppliedText = rootView?.findViewById(R.id.voucher_applied_text)
            voucherLayout = rootView?.findViewById(R.id.voucherLayout)
            brandText = rootView?.findViewById(R.id.brand_text)
            brandTextPay = rootView?.findViewById(R.id.brand_text_pay)
            twidLayout = rootView?.findViewById(R.id.twid_layout)
            splitLogoName = rootView?.findViewById(R.id.split_logo_name_image)
            twidPointCheck = rootView?.findViewById(R.id.twid_point_check)
            twidCashCheck = rootView?.findViewById(R.id.twid_cash_check)
            twidRupee = rootView?.findViewById(R.id.twid_rupee)
            twidPoints=rootView?.findViewById(R.id.twid_points)
            twidCashLayout=rootView?.findViewById(R.id.twidcash_layout)
            twidCashClick=rootView?.findViewById(R.id.twidcashclick)
            twidCashRupee=rootView?.findViewById(R.id.twidcash_rupee)
            twidCashPoints=rootView?.findViewById(R.id.twidcash_points)
            remainingPayLayout = rootView?.findViewById(R.id.remaining_pay_layout)
            rupeeChangeText = rootView?.findViewById(R.id.remaining_pay)
            shimmerContainer = rootView?.findViewById(R.id.shimmer_view_container)
            // The outer shimmer starts only on the first creation.
            shimmerContainer?.startShimmer()
            brandLayout = rootView?.findViewById(R.id.brand_layout)
            brandCheckBox = rootView?.findViewById(R.id.brand_checkbox)
            brandName = rootView?.findViewById(R.id.brand_name)
            brandPoint = rootView?.findViewById(R.id.brand_point)
            pointLayout = rootView?.findViewById(R.id.point_layout)
            brandRupee = rootView?.findViewById(R.id.brand_rupee)
            bankTooltip = rootView?.findViewById(R.id.bank_tooltip)
            totalAmountPayText=rootView?.findViewById(R.id.voucher_applied_pay)
            rootView?.findViewById<ScrollView>(R.id.scroll)
            splitShimmer=rootView?.findViewById(R.id.shimemr_split)
            totalAmountPay = rootView?.findViewById(R.id.total_amount_pay)
            totalAmountPayLabel = rootView?.findViewById(R.id.total_amount_pay_text)
            bankPointLayout = rootView?.findViewById(R.id.bank_point_layout)
            galreTixText = rootView?.findViewById(R.id.twid_pay_text)
            galreTix = rootView?.findViewById(R.id.twid_pay)
            rootView?.findViewById<TextView>(R.id.twidPointclick)
            currencyText = rootView?.findViewById(R.id.currency_text)
            bankListData = rootView?.findViewById(R.id.bank_list_data)
            // Bank, offer and voucher lists all scroll horizontally with layout managers from
            // AppUtils.
            bankListData?.setLayoutManager(AppUtils.getHorizontalLayoutManager(baseActivity))
            rootView?.findViewById<ImageView>(R.id.imageTooltip)
            rootView?.findViewById<TextView>(R.id.edit_amount)
            twidPlusPayText = rootView?.findViewById(R.id.twid_plus_pay_text)
            twidPlusPay = rootView?.findViewById(R.id.twid_plus_pay)

            offerList?.setLayoutManager(AppUtils.getHorizontalLayoutManager(baseActivity))
            voucherList?.setLayoutManager(AppUtils.getHorizontalLayoutManager(baseActivity))
            homeIcon = rootView?.findViewById(R.id.home_icon)
            homeIcon?.visibility = View.VISIBLE
            homeIcon?.setOnClickListener(this)
            proceedButton?.setOnClickListener(this)
            backIcon?.setOnClickListener(this)
            twidTooltipIcon?.setOnClickListener(this)
        }

        // The presenter is created once. It runs onLoadingStart and then receives the request that
        // is current at that moment, which may be null if setPreCheckoutRequest has not run.
        if (presenter == null) {
            presenter = OfflinePreCheckoutPresenter(this, baseActivity)
            presenter?.onLoadingStart()
            presenter?.saveOfflineRequest(preCheckoutRequest)
        }

        // Runs on every call. A null request gives the text "null", because toString is called on
        // the null result of the safe call.
        splitAmount?.setText(preCheckoutRequest?.bill_amount.toString())

        // The store name text is set only when there is no logo URL; its visibility is not changed
        // here.
        if (preCheckoutRequest?.logoUrl.isNullOrEmpty()) {
            splitLogoName?.text =
                preCheckoutRequest?.store_name
        }

        // Normal priority, with both source and transformed images kept in Glide's disk cache.
        val option: RequestOptions =
            RequestOptions().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL)
        val drawableTypeRequest: RequestManager =
            Glide.with(TwidApplication.instance)

        // Uses the application context, so the request is not tied to this fragment's lifecycle.
        drawableTypeRequest.load(preCheckoutRequest?.logoUrl).apply(option)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure also starts the postponed transition, so the screen is not left
                    // waiting. Returning false lets Glide go on with its own failure handling on
                    // the target.
                    startPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide place the drawable into splitLogo as usual.
                    startPostponedEnterTransition()
                    return false
                }
            }).into(splitLogo!!)
        // The edit icon goes back to the previous screen, the same as the home icon.
        editIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                baseActivity?.onBackPressed()
            }
        })
        // Attached on every view creation so that all three checkboxes send requests when toggled.
        // applyBrandPoint and applyPoints detach and reattach it for their own box.
        twidPointCheck?.setOnCheckedChangeListener(checkChangeListener)
        brandCheckBox?.setOnCheckedChangeListener(checkChangeListener)
        twidCashCheck?.setOnCheckedChangeListener(checkChangeListener)
        return rootView
    }

    /**
     * Follows the same adapter rules as showVouchers. A non-empty list shows the section and
     * builds the adapter once, then updates it; an empty list drops the adapter so that getBanks()
     * calls pass null.
     */
    override fun showBankRedeem(bankPointRedeems: List<BankPointRedeem>?, message: String?) {
        if(bankPointRedeems != null && bankPointRedeems.size>0)
        {
            bankPointLayout?.visibility=View.VISIBLE
            bankListData?.visibility=View.VISIBLE
            if (bankPointAdapter == null) {
                bankPointAdapter = BankPointsAdapter(bankPointRedeems,baseActivity,message)
            } else {
                bankPointAdapter?.updateBanks(bankPointRedeems, message)
            }
            // Item changes from the bank list come back through onItemUpdated, where checkbox_bank
            // triggers a new pre-checkout request.
            bankPointAdapter?.listener = this
            if(bankListData?.adapter == null) {
                bankListData?.adapter = bankPointAdapter
            }
        }
        else{
            bankPointAdapter=null
            bankListData?.adapter=null
            bankPointLayout?.visibility = View.GONE
            bankListData?.visibility = View.GONE
        }
    }



    companion object {
    }
}
