/*
 * Shows a paged list of vouchers and, for a chosen voucher, a bottom-sheet dialog with its
 * details, acting as the VoucherView for a VoucherPresenter. onCreateView binds the views, creates
 * the presenter, asks it for the first page, and installs a scroll listener that requests the next
 * page near the bottom. The loading flag blocks repeat requests until setVouchers or
 * appendVouchers clears it. navigate passes an item id to presenter.loadVoucherDetail, and
 * showVoucherDetail builds a fresh dialog. Many detail view fields are first bound to the fragment
 * layout and then rebound to each new sheet, so the set*Text callbacks write to whichever views
 * were bound last.
 */
package com.galretix.beta.voucher2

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

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentMyGiftCardsListBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.VoucherDetailResponse
import com.galretix.beta.model.VoucherListResponse
import com.galretix.beta.voucher3.VoucherListAdapter
import com.galretix.beta.utils.AppUtils

class VoucherListFragment : BaseFragment(),VoucherView {

    private var imageIcon: ImageView? = null
    private var titleText: TextView? = null
    private var descriptionText: TextView? = null
    private var selectButton: Button? = null
    private var homeIcon: ImageView? = null
    private var toolbarTitle: TextView? = null
    private var containerShimmer:ShimmerFrameLayout?=null
    var loadMoreShimmer: ShimmerFrameLayout? = null
    private var presenter:VoucherPresenter?=null
    private var nestedScrollView: NestedScrollView? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var voucherText: TextView? = null
    /**
     * The next three fields are scratch values recomputed on each qualifying scroll event; they
     * are read only inside the scroll listener.
     */
    private var firstVisibleItem:Int = 0
    private var visibleCount:Int = 0
    private var totalCount:Int = 0
    /**
     * True from the moment a next-page request is sent until setVouchers or appendVouchers runs;
     * while true, scrolling starts no further request.
     */
    private var loading = false
    /**
     * Null unless setSelectedId ran earlier; it is only read once, when onCreateView passes it to
     * callback.
     */
    private var selectedId:Int?=null
    private var expiryDateText:TextView?=null
    private var claimsCountText:TextView?=null
    private var detailsLayout: RelativeLayout?=null
    var detailsText:TextView?=null
    private var claimNowButton:Button?=null
    var detailsArrow:ImageView?=null
    private var claimsText:TextView?=null
    /**
     * Replaced by a new dialog on every showVoucherDetail call, so it always refers to the most
     * recently shown sheet.
     */
    var bottomSheetDialog:BottomSheetDialog?=null
    private var expiresText:TextView?=null
    var howToRedeemArrow:ImageView?=null
    private var howToRedeemLayout:RelativeLayout?=null
    var termsArrow:ImageView?=null
    private var termsLayout:LinearLayout?=null
    private var howRedeemText:TextView?=null
    var howToRedeemText:TextView?=null
    var termsText:TextView?=null
    private var divider: View? = null
    private var adapter: VoucherListAdapter? = null
    private var giftList: RecyclerView? = null
    private var addGiftButton: Button? = null

    override fun onDismiss2() {
        dismissPopup()
    }
    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Shown by showError and hidden by showContent and setVouchers; it holds the title,
     * description, icon and select button used for the no-vouchers message.
     */
    private var emptyLayout: RelativeLayout? = null
    override fun onRetry() {
        retryLoad()
    }

    /**
     * Binds every view, then starts loading; presenter must exist before the load calls and the
     * scroll listener, which use it through safe calls.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is cast to the generated binding class, but views are still looked
        // up by id from its root.
        val rootView = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_my_gift_cards_list, container, false) as FragmentMyGiftCardsListBinding
        val view = rootView.root
        trackScreen(38,"My Voucher List")
        this.emptyLayout = view.findViewById<View>(R.id.empty_layout) as RelativeLayout?
        this.giftList = view.findViewById(R.id.gift_list)
        this.addGiftButton = view.findViewById(R.id.add_gift)
        // The add button starts hidden, and showError and setVouchers never make it visible.
        this.addGiftButton?.setVisibility(View.GONE)
        // The pagination math below casts this layout manager to LinearLayoutManager, so it must
        // stay one.
        this.giftList?.setLayoutManager(AppUtils.getVerticalLayoutManager(hostActivity()))
        this.titleText = view.findViewById(R.id.text_title)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        this.descriptionText = view.findViewById(R.id.text_desc)
        this.selectButton = view.findViewById(R.id.button_select)
        loadMoreShimmer = view.findViewById(R.id.shimmer_view_loadMore)
        this.homeIcon = view.findViewById(R.id.home_icon)
        this.imageIcon = view.findViewById(R.id.image_icon)
        containerShimmer = view.findViewById(R.id.shimmer_view_container)
        nestedScrollView = view.findViewById(R.id.nested_scroll)
        containerShimmer = view.findViewById(R.id.shimmer_view_container)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        divider = view.findViewById(R.id.view2)
        expiryDateText = view.findViewById(R.id.Expirey_date)
        claimsText = view.findViewById(R.id.Claims)
        expiresText = view.findViewById(R.id.Expires)
        detailsText = view.findViewById(R.id.details_content)
        termsLayout = view.findViewById(R.id.termsConditions)
        claimsCountText = view.findViewById(R.id.number_claims)
        homeIcon = view.findViewById(R.id.home_icon)
        voucherText = view.findViewById(R.id.text_voucher)
        detailsLayout = view.findViewById(R.id.main_layout)
        howToRedeemLayout = view.findViewById(R.id.main_layout1)
        detailsArrow = view.findViewById(R.id.image_right3)
        howRedeemText = view.findViewById(R.id.how_redeem)
        howToRedeemArrow = view.findViewById(R.id.image_right1)
        howToRedeemText = view.findViewById(R.id.how_to_redeem_content)
        var termsMainLayout: TextView? = view.findViewById(R.id.term_text)
        termsArrow = view.findViewById(R.id.right_3)
        termsText = view.findViewById(R.id.terms_view)
        claimNowButton = view.findViewById(R.id.Claim_now)

        presenter = VoucherPresenter(this,hostActivity())

        // The presenter is told loading has started before the first page is requested; onResume
        // later calls onLoadingEnd.
        presenter!!.onLoadingStart()
        presenter?.reloadFirstPage()

        selectButton?.setOnClickListener {
            hostActivity()?.onBackPressed()
        }

        this.homeIcon?.setOnClickListener {
            hostActivity()?.onBackPressed()
        }

        // Runs during view creation, so only an id set through setSelectedId before this point
        // reaches the callback; otherwise null is sent.
        callback?.onValueChanged(220,selectedId)
        // The layout must contain bottom_sheet, or the non-null assertion throws while creating
        // the view.
        val llBottomSheet = view.findViewById<View>(R.id.bottom_sheet)!!
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet)
        bottomSheetBehavior!!.addBottomSheetCallback(SheetStateCallback())

        nestedScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                // Load the next page when scrolling down close to the end of the content
                if (v.getChildAt(v.childCount - 1) != null) {
                    // Fires within 1000 px of the end and only while scrolling down; for a child
                    // 5000 px tall in a 1500 px viewport the limit is 3500, so scrollY 2600
                    // qualifies (2600 + 1000 = 3600 ≥ 3500).
                    if (scrollY + 1000 >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                        scrollY > oldScrollY
                    ) {
                        val layoutManager: RecyclerView.LayoutManager? = giftList?.layoutManager
                        visibleCount= (layoutManager as LinearLayoutManager?)!!.childCount
                        totalCount = layoutManager!!.itemCount
                        firstVisibleItem =
                            (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                        // Requests more when the last visible row is within two of the end and no
                        // request is pending; for example 5 visible from position 14 with 20 items
                        // gives 19 ≥ 18, so the next page loads.
                        if (!loading && visibleCount + firstVisibleItem >= totalCount - 2) {
                            loadMoreShimmer?.setVisibility(View.VISIBLE)
                            loadMoreShimmer?.startShimmer()
                            presenter?.loadNextPage()
                            // Set right after the request; appendVouchers or setVouchers resets
                            // it, and if neither runs, no further page is ever requested.
                            loading = true
                        }
                    }
                }
            })
        return view
    }

    /**
     * Registered on the in-layout bottom sheet; neither method changes any field or view.
     */
    private class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            newState.toString()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Hides the list and shows the full-screen shimmer; the shimmer keeps running until
     * onEmptyState stops it.
     */
    override fun onRefresh() {
        showEmpty()
        containerShimmer?.visibility =View.VISIBLE
        containerShimmer?.startShimmer()
    }


    /**
     * Builds a new dialog each call, rebinds the shared detail fields to its views, sets the given
     * strings, then shows or hides each optional section from response before showing the sheet.
     */
    override fun showVoucherDetail(
        expires: String?,
        claims: String?,
        voucher: String?,
        redeem: String?,
        buttonText: String?,
        response: VoucherDetailResponse
    ) {

        bottomSheetDialog = BottomSheetDialog(hostActivity()!!, R.style.AppBottomSheetDialogThemeOffer)
        val sheetView: View =
            layoutInflater.inflate(R.layout.voucher_detail_bottomsheet, null)
        expiresText =  sheetView.findViewById(R.id.Expires)
        var expiresLayout =  sheetView.findViewById<LinearLayout>(R.id.expire_layout)
        var claimLayout =  sheetView.findViewById<LinearLayout>(R.id.claim_layout_data)
        claimsText =  sheetView.findViewById(R.id.Claims)
        voucherText =  sheetView.findViewById(R.id.text_voucher)
        howRedeemText =  sheetView.findViewById(R.id.how_redeem)
        claimNowButton =  sheetView.findViewById(R.id.Claim_now)
        expiryDateText =  sheetView.findViewById(R.id.Expirey_date)
        claimsCountText =  sheetView.findViewById(R.id.number_claims)
        detailsLayout =  sheetView.findViewById(R.id.main_layout)
        detailsText =  sheetView.findViewById(R.id.details_content)
        howToRedeemLayout =  sheetView.findViewById(R.id.main_layout1)
        howToRedeemText =  sheetView.findViewById(R.id.how_to_redeem_content)
        termsLayout =  sheetView.findViewById(R.id.termsConditions)
        divider = sheetView.findViewById(R.id.view2)

        termsText =  sheetView.findViewById(R.id.terms_view)
        val arrowList =  sheetView.findViewById<ImageView>(R.id.arrow_down)
        arrowList?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }


        // These strings come from the caller, while the section bodies below come from response
        // fields.
        expiresText?.setText(expires )
        claimsText?.setText(claims)
        voucherText?.setText(voucher)
        howRedeemText?.setText(redeem)
        claimNowButton?.setText(buttonText)
        // A null or empty valid_till_text hides the label, the date and their row; any other text,
        // such as a non-empty date string, shows all three with the date filled in.
        if( response.valid_till_text == null || response.valid_till_text!!.isEmpty()){
            expiresText?.visibility = View.GONE
            expiryDateText?.visibility = View.GONE
            expiresLayout?.visibility = View.GONE
        }
        else{
            expiresText?.visibility = View.VISIBLE
            expiryDateText?.visibility = View.VISIBLE
            expiryDateText?.text = response.valid_till_text
            expiresLayout?.visibility = View.VISIBLE
        }

        if(response.claims_count_text == null || response.claims_count_text!!.isEmpty()){
            claimsText!!.visibility = View.GONE
            claimsCountText?.visibility = View.GONE
            claimLayout?.visibility = View.GONE
        }
        else{
            claimsText?.visibility = View.VISIBLE
            claimsCountText?.visibility = View.VISIBLE
            claimsCountText?.text = response.claims_count_text
            claimLayout?.visibility = View.VISIBLE
        }
        // details, how_to_redeem and tnc are rendered as HTML through AppUtils.setHtmlText, and
        // each whole section is hidden when its string is null or empty.
        if( response.details == null || response.details!!.isEmpty()){
            detailsLayout?.visibility = View.GONE
        }
        else{
            detailsLayout?.visibility = View.VISIBLE
            AppUtils.setHtmlText(response.details,detailsText)
        }

        if( response.how_to_redeem == null || response.how_to_redeem!!.isEmpty()){
            howToRedeemLayout?.visibility = View.GONE
        }
        else{
            howToRedeemLayout?.visibility = View.VISIBLE
            AppUtils.setHtmlText(response.how_to_redeem,howToRedeemText)
        }

        if( response.tnc == null || response.tnc!!.isEmpty()){
            termsLayout?.visibility = View.GONE
            // The divider belongs to the terms section, so it is shown and hidden together with
            // it.
            divider?.visibility = View.GONE
        }
        else{
            termsLayout?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            AppUtils.setHtmlText(response.tnc,termsText)
        }


        // Details start expanded; arrow rotation 90 marks expanded and 360 marks collapsed, and
        // each tap flips both the text and the arrow.
        detailsText?.visibility = View.VISIBLE
        detailsArrow?.rotation = 90f
        detailsLayout?.setOnClickListener(View.OnClickListener {
            if (detailsText?.visibility == View.VISIBLE) {
                detailsText?.setVisibility(View.GONE)
                detailsArrow?.setRotation(360f)
            } else {
                detailsText?.setVisibility(View.VISIBLE)
                detailsArrow?.setRotation(90f)
            }
        })

        // The button acts only when redirect_message_data converts to a NotificationMessage; then
        // it shows that notification and closes the sheet, and otherwise a tap does nothing.
        if (response.display_claim_now_button) {
            claimNowButton?.setVisibility(View.VISIBLE)
            claimNowButton?.setOnClickListener(View.OnClickListener {
                if (AppUtils.toNotificationMessage(response.redirect_message_data) != null) {
                    showNotification(
                        AppUtils.toNotificationMessage(response.redirect_message_data) as NotificationMessage
                    )
                    bottomSheetDialog?.dismiss()
                }
            })
        } else {
            claimNowButton?.setVisibility(View.GONE)
        }

        // How-to-redeem starts expanded and uses the same 90/360 arrow toggle as the details
        // section.
        howToRedeemText?.visibility = View.VISIBLE
        howToRedeemArrow?.rotation = 90f
        howToRedeemLayout?.setOnClickListener(View.OnClickListener {
            if (howToRedeemText?.visibility == View.VISIBLE) {
                howToRedeemText?.setVisibility(View.GONE)
                howToRedeemArrow?.setRotation(360f)
            } else {
                howToRedeemText?.setVisibility(View.VISIBLE)
                howToRedeemArrow?.setRotation(90f)
            }
        })
        // Unlike the two sections above, terms text and arrow are not reset before the toggle is
        // installed, so their first state comes from the sheet layout.
        termsLayout?.setOnClickListener(View.OnClickListener {
            if (termsText?.visibility == View.VISIBLE) {
                termsText?.setVisibility(View.GONE)
                termsArrow?.setRotation(360f)
            } else {
                termsText?.setVisibility(View.VISIBLE)
                termsArrow?.setRotation(90f)
            }
        })


        // Cancelable lets back presses and outside taps dismiss the sheet, in addition to the
        // arrow_down button.
        bottomSheetDialog?.setContentView(sheetView)
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.show()
    }

    override fun onError(s: String?) {
        showErrorToast(s)
    }

    /**
     * The navigate code is ignored; parms is cast to Int?, so any other non-null type throws
     * ClassCastException.
     */
    override fun navigate(navigate: Int, parms: Any?) {
        presenter?.loadVoucherDetail(parms as Int?)
    }





    /**
     * Ends the loading state started in onCreateView each time the fragment resumes, then styles
     * the status bar on API 21 and higher.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onLoadingEnd()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(hostActivity(),true)
        }
    }

    override fun onMessage(m: String?) {
        showToast(m)
    }

    /**
     * Reuses the empty layout as a fixed "No Voucher Available" message and hides the list,
     * description and both buttons.
     */
    override fun showError() {
        emptyLayout?.visibility = View.VISIBLE
        titleText?.setText("No Voucher Available")
        descriptionText?.setVisibility(View.GONE)
        selectButton?.setVisibility(View.GONE)
        imageIcon?.setImageResource(R.drawable.ic_shape_no_giftcard)
        giftList?.setVisibility(View.GONE)
        addGiftButton?.setVisibility(View.GONE)
    }

    /**
     * Only hides the list; the empty layout is left as it is.
     */
    override fun showEmpty() {
        giftList?.setVisibility(View.GONE)
    }

    override fun showContent() {
        emptyLayout?.setVisibility(View.GONE)
    }

    /**
     * Stops the full-screen shimmer started by onRefresh; the load-more shimmer is handled by
     * hideLoadMore.
     */
    override fun onEmptyState() {
        containerShimmer?.stopShimmer()
        containerShimmer?.setVisibility(View.GONE)
    }

    /**
     * This setter and the four below write to the field's current view, which is the latest
     * sheet's view once showVoucherDetail has run, and otherwise the fragment layout's.
     */
    override fun setRedeemText(m: String?) {
        howRedeemText?.setText(m)
    }

    override fun setDetailsText(m: String?) {
        voucherText?.setText(m)
    }

    override fun setButtonText(m: String?) {
        claimNowButton?.setText(m)
    }

    override fun setExpiryText(m: String?) {
        expiresText?.setText(m)
    }

    override fun setClaimsText(m: String?) {
        claimsText?.setText(m)
    }

    override fun setTitle(m: String?) {
        toolbarTitle?.text = m
    }

    /**
     * Must be called before the view is created for the id to reach callback in onCreateView.
     */
    fun setSelectedId(selectedId: Int?) {
        this.selectedId = selectedId
    }

    /**
     * Replaces the adapter with a new one holding cardList, so earlier pages are dropped; it also
     * clears loading and connects item events to the presenter's listener.
     */
    override fun setVouchers(cardList: ArrayList<VoucherListResponse>) {
        loading = false
        this.adapter = VoucherListAdapter(cardList, hostActivity()!!)
        this.emptyLayout?.setVisibility(View.GONE)
        adapter?.listener = presenter?.listener
        this.giftList?.adapter = adapter
        this.giftList?.visibility = View.VISIBLE
    }

    /**
     * Adds rows to the current adapter; before setVouchers has run the adapter is null and the
     * list is dropped, though loading is still cleared.
     */
    override fun appendVouchers(list: ArrayList<VoucherListResponse>) {
        loading = false
        adapter?.appendVouchers(list)
    }

    /**
     * Called to end the load-more indicator that the scroll listener shows when it requests a
     * page.
     */
    override fun hideLoadMore() {
        loadMoreShimmer?.stopShimmer()
        loadMoreShimmer?.setVisibility(View.GONE)
    }

    companion object {
        /**
         * Takes no arguments; setSelectedId is the only way to pass an id in before the view is
         * created.
         */
        fun newInstance(): VoucherListFragment {
            return VoucherListFragment()
        }
    }
}
