/*
 * Lets the user attach a membership card to a chosen brand by typing either a card number or a
 * mobile number, and shows a grid of brand offers below that loads more pages as the user scrolls.
 * onCreateView binds the views, restores both inputs from AppCache, and installs formatters that
 * write every edit back to AppCache. The brand bottom sheet stores the pick in selectedBrand,
 * which the save button and onResume read. Saving builds an AddMembershipCardRequest and hands it
 * to ServiceUpdateListner. Offer pages come in through setOffers and appendOffers, which clear the
 * isLoading flag that the scroll handler sets before it asks for the next page.
 */
package com.galretix.beta.addcard

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.BankListFragmentBinding
import com.galretix.beta.databinding.FragmentAddBrandLayoutBinding
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.CardDetailsPojo
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.brands.adapter.BrandAdapter
import com.galretix.beta.bankselect.adapter.BankAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.LayoutOptions

/**
 * Acts as the ViewCallback for the offers adapter, so taps on offer cards come back through
 * onItemUpdated. A second ViewCallback, set through setCallback, receives the requests for offer
 * pages.
 */
class AddCardFragment : BaseFragment(), ViewCallback {
    var mobileNumberInput: EditText? = null
    var cardNumberInput: EditText? = null
    var brandTextView: TextView? = null
    private var brandNameLayout: ConstraintLayout? = null
    private var spinnerLayout: ConstraintLayout? = null
    private var spinnerTypeText: TextView? = null
    private var brandNumberLayout: RelativeLayout? = null
    var bottomSheetDialog: Dialog? = null
    private var brandPickerAdapter: BankAdapter? = null
    private var offersAdapter: BrandAdapter? = null
    var offerRecyclerView: RecyclerView? = null
    var scrollView: NestedScrollView? = null
    var saveButton: Button? = null
    /**
     * firstVisibleItem, totalItemCount and visibleItemCount are only refreshed inside the scroll
     * handler, just before the check that decides whether to load more.
     */
    private var firstVisibleItem = 0
    private var totalItemCount = 0
    private var visibleItemCount = 0
    /**
     * Set to true when a next-page request is fired. Only setOffers and appendOffers set it back
     * to false, so at most one page request is in flight at a time.
     */
    private var isLoading: Boolean = false
    private var pendingText: String? = null
    private var cardLayout: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var loadMoreProgressBar: ProgressBar? = null
    private var shimmerView: ShimmerFrameLayout? = null
    /**
     * Receives offer page requests from onResume and the scroll handler. It stays null until
     * setCallback is called, and in that case no request is sent.
     */
    private var itemClickListener: ViewCallback? = null

    /**
     * Built once, when the fragment is constructed. Index 0 is the card number label and index 1
     * is the mobile number label. The toggle and the save checks tell the two modes apart by
     * comparing spinnerTypeText against these entries.
     */
    val spinnerOptions = arrayOf(appCache().memberInfo?.addLoyaltyCardPage?.addUserMembershipCardPage?.dropdownRow2?.text, appCache().memberInfo?.addLoyaltyCardPage?.addUserMembershipCardMobilePage?.dropdownRow2?.text)

    /**
     * Shows the brand picker bottom sheet from appCache().cardInit.brand_list. Any sheet already
     * open is closed first, so the field only ever holds the newest dialog.
     */
    private fun showBrandListDialog() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog?.dismiss();
            bottomSheetDialog?.hide()
        }
        bottomSheetDialog = BottomSheetDialog(hostActivity()!!, R.style.BottomSheetDialog)
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(hostActivity()),
            R.layout.bank_list_fragment,
            null,
            false
        ) as BankListFragmentBinding
        itemBinding.subtitle = appCache().memberInfo?.addLoyaltyCardPage?.chooseBrandPage?.dropdownRow1?.text
        val view = itemBinding.root
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.setCancelable(true)
        val headingBar = view.findViewById<RecyclerView>(R.id.bankNameList)
        val bankName = view.findViewById<LinearLayout>(R.id.search_layout)
        // A new adapter is made only when the brand list exists and has at least one entry.
        // Otherwise the assignment below reuses whatever brandPickerAdapter already holds.
        if (appCache().cardInit?.brand_list != null && appCache().cardInit?.brand_list!!.size > 0) {
            brandPickerAdapter = BankAdapter(
                appCache().cardInit?.brand_list!!, hostActivity()
            )

            val layoutManager =
                AppUtils.getLayoutManager(hostActivity())
            headingBar.layoutManager = layoutManager
            brandPickerAdapter?.setListener(object : ViewCallback {
                override fun onViewClicked(viewId: Int?, data: Any?, childView: View?) {
                }

                // When a brand is picked, it is stored as the shared selection, its name is shown
                // in the field and the sheet is closed. The save button and onResume both read
                // this selection.
                override fun onItemUpdated(id: Int, data: Any?) {
                    appCache().selectedBrand = data as BrandList
                    brandTextView?.text = appCache().selectedBrand?.brand_name
                    bottomSheetDialog?.cancel()
                }
            })

        }
        // Tapping the search area hides the sheet but does not dismiss it. The next
        // showBrandListDialog call dismisses it before building a fresh one.
        bankName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog?.hide()
            }
        })

        headingBar.adapter = brandPickerAdapter
        bottomSheetDialog?.show()
    }

    fun setInputMode(counter: Int?) {
    }

    companion object {
        fun newInstance() = AddCardFragment()
    }

    /**
     * Shows the brand name again in case it changed while the fragment was away, and asks the
     * callback for the offers, passing null data. A new two-column GridLayoutManager is installed
     * on every resume. The scroll handler casts the layout manager to that type, so this must run
     * before the user scrolls.
     */
    override fun onResume() {
        super.onResume()
        if (AppCache.instance.selectedBrand != null) {
            brandTextView?.text = AppCache.instance.selectedBrand?.brand_name
        }
        itemClickListener?.onItemUpdated(LayoutOptions.layoutType(), null)
        val layoutManager = GridLayoutManager(hostActivity(), 2)
        offerRecyclerView?.setLayoutManager(layoutManager)
    }

    /**
     * Replaces the whole offers list with a new adapter. This fragment listens to that adapter, so
     * offer taps reach onItemUpdated. Clearing isLoading lets scrolling request the next page.
     */
    fun setOffers(arrayList: ArrayList<BrandList>) {
        progressBar?.visibility = View.GONE
        offersAdapter = BrandAdapter(arrayList, hostActivity())
        offersAdapter?.setListener(this)
        offerRecyclerView?.setAdapter(offersAdapter)
        isLoading = false
    }

    /**
     * Clears every loading indicator and the isLoading flag, even when brandList is null or empty.
     * Only a non-empty list is added to the current adapter. If setOffers has not yet created an
     * adapter, nothing is added.
     */
    fun appendOffers(brandList: ArrayList<BrandList>?) {
        isLoading = false
        progressBar?.visibility = View.GONE
        loadMoreProgressBar?.visibility = View.GONE
        shimmerView?.stopShimmer()
        shimmerView?.visibility = View.GONE
        if (brandList != null)
            if (brandList.size > 0) {
                offersAdapter?.addBrands(brandList)
            }
    }

    /**
     * Sends offer-card taps to the value callback. Both branches cast data to BrandList, so any
     * other type throws. Ids other than the two below are ignored.
     */
    override fun onItemUpdated(id: Int, data: Any?) {
        when (id) {
            // If the brand has a redirect message, it is shown as a notification. Otherwise the
            // brand is passed on with code 26.
            R.id.subscribe_layout -> {
                if (AppUtils.getRedirectMessage((data as BrandList).redirect_message_data) != null) {
                    sendNotification(
                        AppUtils.getRedirectMessage(data.redirect_message_data)
                    )
                } else {
                    getValueCallback()?.onValueRemoved(26, data)
                }
            }

            R.id.view_details -> {
                // A brand that is already subscribed goes out with code 21, carrying only its id,
                // name and membership id in a CardDetailsPojo. A brand that is not subscribed goes
                // out whole with code 25.
                if ((data as BrandList).subscribe_flag) {
                    val cardDetails = CardDetailsPojo()
                    cardDetails.brand_id = data.brand_id
                    cardDetails.brand_name = data.brand_name
                    cardDetails.membership_id = data.membership_id
                    getValueCallback()?.onValueRemoved(21, cardDetails)
                } else
                    getValueCallback()?.onValueRemoved(25, data)

            }
        }
    }

    override fun onViewClicked(id: Int?, data: Any?, childView: View?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cardBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_add_brand_layout, container, false
        ) as FragmentAddBrandLayoutBinding
        cardBinding.page = appCache().memberInfo?.addLoyaltyCardPage?.addUserMembershipCardPage
        val view = cardBinding.root
        // The first views looked up here are fields that later handlers use. Views that are only
        // used here stay local.
        trackScreen(23, "Add Card")
        mobileNumberInput = view.findViewById(R.id.edit_mobile_number)
        cardNumberInput = view.findViewById(R.id.edit_card_number)
        brandTextView = view.findViewById<TextView>(R.id.brand_text)
        progressBar = view.findViewById(R.id.progress_bar)
        progressBar?.visibility = View.VISIBLE
        brandNameLayout = view.findViewById<ConstraintLayout>(R.id.brand_name_layout)
        brandTextView?.text = appCache().memberInfo?.addLoyaltyCardPage?.chooseBrandPage?.dropdownRow1?.text
        saveButton = view.findViewById<Button>(R.id.button_save)
        saveButton?.text = appCache().memberInfo?.addLoyaltyCardPage?.addCardNoEntered?.button?.text
        // The save button stays hidden until one of the text watchers sees text in the field.
        saveButton?.visibility = View.GONE
        val subscribeLayout = view.findViewById<LinearLayout>(R.id.subscribe_layout)
        cardLayout = view.findViewById<RelativeLayout>(R.id.layout_card)
        scrollView = view.findViewById<NestedScrollView>(R.id.scrollView)
        loadMoreProgressBar = view.findViewById<ProgressBar>(R.id.load_more)
        offerRecyclerView = view.findViewById<RecyclerView>(R.id.offer_list)
        spinnerTypeText = view.findViewById(R.id.spinner_type)
        spinnerLayout = view.findViewById(R.id.spi_layout)
        brandNumberLayout = view.findViewById(R.id.layout_brand_number)
        val layout = view.findViewById<RelativeLayout>(R.id.layoutRelativelayout)
        shimmerView = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_loadMore)
        shimmerView?.visibility = View.GONE
        // Restores text from an earlier visit. The watchers below keep these two AppCache values
        // in step with the fields.
        if (!TextUtils.isEmpty(AppCache.instance.refreshToken)) {
            cardNumberInput?.setText(AppCache.instance.refreshToken)
        }

        if (!TextUtils.isEmpty(AppCache.instance.deviceId)) {
            mobileNumberInput?.setText(AppCache.instance.deviceId)

        }
        // With no type chosen yet, start in mobile number mode
        if (TextUtils.isEmpty(spinnerTypeText?.text.toString())) {
            spinnerTypeText?.text = spinnerOptions[1]
            cardNumberInput?.visibility = View.GONE
            brandNumberLayout?.visibility = View.VISIBLE
            AppCache.instance.setCounter(1)

            mobileNumberInput?.text.toString()
            AppCache.instance.setBannerText(mobileNumberInput?.text.toString())
        }
        mobileNumberInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Keeps only the digits and inserts a space once the built text reaches length 3 and
            // again at length 7. For example, 9876543210 becomes "987 654 3210". Writing to the
            // editable runs this watcher again, and on that second run the input already matches
            // the formatted text, which ends the loop. So the value stored in deviceId ends up
            // being the formatted text.
            override fun afterTextChanged(editable: Editable) {
                val input = editable.toString()
                AppCache.instance.deviceId = input
                val digits = input.replace("\\D".toRegex(), "")
                // Formats the digits as XXX XXX XXXX
                val formatted = StringBuilder()
                for (i in digits.indices) {
                    val char = digits[i]
                    if (formatted.length == 3 || formatted.length == 7) {
                        formatted.append(" ").append(char)
                    } else {
                        formatted.append(char)
                    }
                }
                val formattedString = formatted.toString()
                if (input != formattedString) {
                    editable.replace(0, input.length, formattedString)
                }

                if(formattedString.length > 0)
                    saveButton?.visibility = View.VISIBLE
                else
                    saveButton?.visibility = View.GONE

                // A full ten-digit number formats to 12 characters, so the keyboard is hidden once
                // it is complete.
                if(formattedString.length==12){
                    AppUtils.hideKeyboardFromView(hostActivity(), mobileNumberInput)
                }
            }
        })
        // Caps the field at 19 characters, which is sixteen digits in four groups with three
        // spaces.
        val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))

        cardNumberInput?.filters  = inputFilters

        cardNumberInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val input = editable.toString()
                AppCache.instance.refreshToken = input
                val digits = input.replace("\\D".toRegex(), "")
                // Groups the digits in blocks of four
                val formattedString = digits.replace("(\\d{4})(?=\\d)".toRegex(), "$1 ")
                if (input != formattedString) {
                    editable.replace(0, input.length, formattedString)
                }

                if(formattedString.length > 0)
                    saveButton?.visibility = View.VISIBLE
                else
                    saveButton?.visibility = View.GONE
                if(formattedString.length==19){
                    AppUtils.hideKeyboardFromView(hostActivity(), cardNumberInput)
                }
            }
        })


        // Requests the next page once the list is scrolled close to its end
        scrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                view: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // diff is the content height minus the viewport height. For example, with content
                // 5000 tall and a viewport 1500 tall, diff is 3500, so a downward scroll to
                // scrollY 2600 passes, because 2600 + 1000 = 3600 is at least 3500.
                if (view.getChildAt(view.childCount - 1) != null) {
                    val diff: Int =
                        view.getChildAt(view.childCount - 1).measuredHeight - view.measuredHeight
                    if (scrollY + 1000 >= diff) {
                        if (scrollY > oldScrollY) {
                            val visibleThreshold = 2
                            val layoutManager =
                                offerRecyclerView?.layoutManager as GridLayoutManager?
                            visibleItemCount = layoutManager!!.childCount
                            totalItemCount = layoutManager.itemCount
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                            if (!isLoading) {
                                // Loads when the last visible item is within two of the end. For
                                // example, with 6 visible items starting at item 10 out of 18
                                // total, 16 >= 16 triggers a load.
                                if (visibleItemCount + firstVisibleItem >= totalItemCount - visibleThreshold) {
                                    isLoading = true

                                    shimmerView?.visibility = View.VISIBLE
                                    shimmerView?.startShimmer()
                                    // The request is skipped only when an adapter exists and holds
                                    // zero items. It also goes out when the list or its adapter is
                                    // null.
                                    if (offerRecyclerView == null || offerRecyclerView?.adapter == null || offerRecyclerView?.adapter?.itemCount != 0) {
                                        itemClickListener?.onItemUpdated(
                                            LayoutOptions.layoutType(),
                                            2010
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        // Switches between the two input modes. Only text equal to entry 0, ignoring case, counts
        // as card mode. Any other text, including entry 1, switches the form to card mode.
        spinnerLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Toggles between card number and mobile number input
                if (spinnerTypeText?.text.toString()
                        .equals(spinnerOptions.get(0), ignoreCase = true)
                ) {
                    spinnerTypeText?.text = spinnerOptions[1]
                    cardNumberInput?.visibility = View.GONE
                    brandNumberLayout?.visibility = View.VISIBLE
                    // Counter 1 marks mobile mode and 0 marks card mode. The banner text takes the
                    // contents of the field that is now active.
                    AppCache.instance.setCounter(1)
                    setInputMode(1)
                    pendingText = mobileNumberInput?.text.toString()
                    AppCache.instance.setBannerText(mobileNumberInput?.text.toString())
                    cardLayout?.requestFocus()
                } else {
                    spinnerTypeText?.text = spinnerOptions[0]
                    cardNumberInput?.visibility = View.VISIBLE
                    brandNumberLayout?.visibility = View.GONE
                    AppCache.instance.setCounter(0)
                    AppCache.instance?.setBannerText(cardNumberInput?.text.toString())
                    setInputMode(0)
                    // Card mode scrolls back to the top, and in both modes focus moves to the card
                    // layout.
                    scrollView?.scrollTo(0, 0)
                    pendingText = cardNumberInput?.text.toString()
                    cardLayout?.requestFocus()
                }
            }
        })
        brandTextView?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    showBrandListDialog()
                }
            }
        )
        brandNameLayout?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    showBrandListDialog()
                }
            }
        )
        saveButton?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // Checks run in a fixed order: first the brand, then the card number in card
                    // mode, then the mobile number in mobile mode. The first check that fails
                    // shows its message and stops the save.
                    if(AppCache.instance.selectedBrand == null){
                        showMessage("Please Select Brand")
                        return
                    }
                    if (spinnerTypeText?.text.toString()
                            .equals(spinnerOptions.get(0), ignoreCase = true)
                        && TextUtils.isEmpty(cardNumberInput?.text.toString())
                    ) {
                        showMessage("Please Enter Card Number")
                        return
                    }

                    if (spinnerTypeText?.text.toString()
                            .equals(spinnerOptions.get(1), ignoreCase = true)
                        && TextUtils.isEmpty(mobileNumberInput?.text.toString())
                    ) {
                        showMessage("Please Enter Mobile Nmber")
                        return
                    }
                    val request = AddMembershipCardRequest()
                    request.unique_id = AppUtils.getUniqueId(context)
                    request.app_version = AppUtils.getAppVersion(context)
                    request.os = AppUtils.getOs()
                    request.version = AppUtils.getVersion()
                    request.brand_id = AppCache.instance.selectedBrand?.brand_id.toString()
                    request.customer_id = PrefManager.instance.user?.customer_id
                    request.auth_token = PrefManager.instance.user?.token
                    // Spaces added by the formatters are stripped. For example, "987 654 3210" is
                    // sent as 9876543210. The field for the mode that is not in use is sent as an
                    // empty string.
                    if (spinnerTypeText?.text.toString()
                            .equals(spinnerOptions.get(0), ignoreCase = true)
                    ) {
                        request.loyalty_number =
                            cardNumberInput?.text.toString().replace("\\s".toRegex(), "")
                        request.entered_mobile_number = ""
                    } else {
                        request.loyalty_number = ""
                        request.entered_mobile_number =
                            mobileNumberInput?.text.toString().replace("\\s".toRegex(), "")
                    }

                    val apiRequest = ApiRequest()
                    apiRequest.context = context
                    apiRequest.apiRequestData = request
                    apiRequest.requestType  = 36
                    // The progress indicator is shown before the request is handed to
                    // ServiceUpdateListner, with request type 36 marking it as this operation.
                    showProgress()
                    ServiceUpdateListner.getInstance(
                        hostActivity()
                    ).passData(apiRequest)
                }
            }
        )
        return view
    }

    /**
     * Sets the listener that receives offer page requests. Passing null turns those requests off.
     */
    fun setCallback(callback: ViewCallback?) {
        itemClickListener = callback
    }


}
