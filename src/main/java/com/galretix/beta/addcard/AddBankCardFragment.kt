/*
 * Lets the user pick a bank and type a card number, then sends a card-detail lookup and, on save,
 * an add-card request through ServiceUpdateListner. A TextWatcher on the number field does most of
 * the work: it strips non-digits, regroups the digits in fours, sends the lookup once eight digits
 * are present and blocks typing while a lookup is pending with no bank chosen. A local broadcast
 * receiver registered in onCreateView and unregistered in onDestroyView reacts to actions "210"
 * and "212" by reloading subscribed banks or refreshing the bank label and card icon. The selected
 * bank, fetched card and last typed text are kept in the app cache, so other screens and later
 * visits see the same values.
 */
package com.galretix.beta.addcard

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.fashalot.R
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.BankListFragmentBinding
import com.galretix.beta.databinding.FragmentAddBankCardBinding
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.FetchCardDetailRequest
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.brands.adapter.BankCardAdapter
import com.galretix.beta.bankselect.adapter.BankAdapter
import com.galretix.beta.utils.AesCrypto
import com.galretix.beta.utils.AppUtils

/**
 * Acts as its own click listener for the bank dropdown and save button, and as the ViewCallback
 * for the subscribed-bank adapter.
 */
class AddBankCardFragment  : BaseFragment(), View.OnClickListener, ViewCallback {

   var cardNumberInput: EditText? = null
    private var bankDropdownLayout: RelativeLayout? = null
    var brandNameText: TextView? = null
    var saveButton: Button? = null
    /**
     * Holds the current bank sheet so that opening the list again first dismisses the previous
     * one.
     */
    var cardDialog: Dialog? = null
    var cardTypeIcon: ImageView? = null
    private var subscribeLayout: LinearLayout? = null
    private var offerRecycler:RecyclerView?=null
    /**
     * Rebuilt on every loadSubscribedBanks call; it is not reused across reloads.
     */
    private var subscribedBanksAdapter:BankCardAdapter?=null

    /**
     * Builds the lookup request from the device ids, the signed-in user, the current location and
     * the cached area and city, then dispatches it. The watcher calls it when exactly eight digits
     * are present, so only the first eight digits are sent.
     */
    private fun sendCardDetailRequest(){
        val fetchCardDetailRequest = FetchCardDetailRequest()
        fetchCardDetailRequest.unique_id = AppUtils.helper.getAndroidId(requireContext())
        fetchCardDetailRequest.app_version = AppUtils.helper.getAppVersion(requireContext())
        fetchCardDetailRequest.os = AppUtils.helper.getPlatformName()
        fetchCardDetailRequest.version = AppUtils.helper.getSdkVersion()

        fetchCardDetailRequest.customer_id = prefManager.user?.customer_id
        fetchCardDetailRequest.auth_token = prefManager.user?.token

        fetchCardDetailRequest.latitude =  getLocation(mActivity).getLatitude()
        fetchCardDetailRequest.longitude =  getLocation(mActivity).getLongitude()
        fetchCardDetailRequest.area_id =  appCache.area?.id
        fetchCardDetailRequest.city_id =  appCache.city?.id
        fetchCardDetailRequest.city = getLocation(mActivity).getLocality()

        // Strips every non-digit, so a formatted "1234 5678" is sent as "12345678".
        fetchCardDetailRequest.card_number =  cardNumberInput?.text.toString().replace("\\D".toRegex(), "");

        val apiRequest = ApiRequest()
        apiRequest.context = requireContext()
        apiRequest.apiRequestData = fetchCardDetailRequest
        apiRequest.requestType = 42
        ServiceUpdateListner.getInstance(mActivity).passData(apiRequest)
    }
    companion object Factory {
        fun newInstance(): AddBankCardFragment = AddBankCardFragment()
    }

    /**
     * Does nothing when the cached card setup has no bank list. Picking a row stores the bank in
     * the app cache, writes its name into the dropdown label and closes the sheet.
     */
    private fun showBankListDialog() {
        if (appCache.cardInit?.bank_list == null) {
            return
        }
        // Dismisses a sheet left over from an earlier call before a new one is built.
        if(cardDialog!=null){
            cardDialog!!.dismiss()
            cardDialog!!.hide()
        }
        cardDialog =BottomSheetDialog(mActivity!!, R.style.BottomSheetDialog)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mActivity),R.layout.bank_list_fragment, null, false)
        (binding as BankListFragmentBinding).subtitle = appCache.memberInfo?.addLoyaltyCardPage?.chooseBankPage?.dropdownRow1?.text
        val view: View = binding.root
        cardDialog!!.setContentView(view)
        cardDialog!!.setCancelable(true)
        val bankNameList: RecyclerView? = view.findViewById(R.id.bankNameList)
        val search_layout = view.findViewById<LinearLayout>(R.id.search_layout)
        var dropdown = view.findViewById<ImageView>(R.id.dropdown)
        // The non-null assertion relies on the bank_list check at the top of this method.
        val bankAdapter = BankAdapter(appCache.cardInit?.bank_list!!,mActivity)
        bankNameList?.layoutManager = AppUtils.helper.getVerticalLayoutManager(mActivity)
        bankAdapter.setListener(object : ViewCallback {
            override fun onViewClicked(id: Int?, item: Any?, view: View?) { }

            // The adapter passes the tapped row as obj, which must be a BrandList or the cast
            // throws.
            override fun onItemUpdated(position: Int, obj: Any?) {
                appCache.selectedBank = obj as BrandList
                brandNameText?.text =
                    appCache.selectedBank?.brand_name
                cardDialog?.cancel()
            }

        })
        // Tapping the search row only hides the sheet; cardDialog keeps the reference, so a later
        // open dismisses it.
        search_layout?.setOnClickListener {
            cardDialog?.hide()
        }
        bankNameList?.adapter = bankAdapter
        cardDialog!!.show()
    }

    /**
     * Set when eight digits are reached or when a "212" broadcast arrives with eight or more
     * characters typed. Cleared when the digit count drops below eight. While it is true and no
     * bank is selected, the watcher undoes each edit.
     */
    var cardLookupPending: Boolean = false
    /**
     * Registered only between onCreateView and onDestroyView, so its view references are set while
     * it can fire.
     */
    private val cardBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val bundle = intent.extras
            if (action == null) {
                return
            }
            // The action strings are compared ignoring case, although they are numeric.
            if (action.equals(210.toString(), true)) {
                loadSubscribedBanks()
            }else if (action.equals(212.toString(), true)) {
                if (cardNumberInput?.text.toString().length < 8) {
                    brandNameText?.text = appCache.memberInfo?.addLoyaltyCardPage?.chooseBankPage?.dropdownRow1?.text
                    cardTypeIcon?.visibility = View.GONE
                    AppCache.getInstance().selectedBank = null
                    appCache.fetchedCard = null
                } else {
                    if(AppCache.getInstance().selectedBank!=null){
                        brandNameText?.text = AppCache.getInstance().selectedBank?.brand_name
                    }
                    // Marks the lookup as pending again, so that with no bank selected the next
                    // edit is rejected.
                    cardLookupPending = true
                    if (appCache.fetchedCard?.card_icon != null && appCache.fetchedCard?.card_icon!!.isNotEmpty()) {
                        cardTypeIcon?.visibility = View.VISIBLE
                        AppUtils.helper.loadImage(mActivity,appCache.fetchedCard?.card_icon,cardTypeIcon!!)
                    } else {
                        cardTypeIcon?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Unregisters before the superclass call, pairing with the registration at the end of
     * onCreateView.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(mActivity!!).unregisterReceiver(cardBroadcastReceiver);
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bank_dropdown -> {
                showBankListDialog()
            }
            R.id.button_save -> {
                // Validates in a fixed order: the bank first, then a non-empty number. Only the
                // first failure is shown.
                if( AppCache.getInstance().selectedBank==null){
                    showToast("Please Select Bank")
                }else if (TextUtils.isEmpty(cardNumberInput?.text.toString())) {
                    showToast("Please Enter Card Number")
                } else {
                    val AddMembershipCardRequest = AddMembershipCardRequest()
                    AddMembershipCardRequest.unique_id = AppUtils.helper.getAndroidId(requireContext())
                    AddMembershipCardRequest.app_version = AppUtils.helper.getAppVersion(requireContext())
                    AddMembershipCardRequest.os = AppUtils.helper.getPlatformName()
                    AddMembershipCardRequest.version = AppUtils.helper.getSdkVersion()
                    AddMembershipCardRequest.brand_id =
                        AppCache.getInstance().selectedBank?.brand_id.toString()
                    AddMembershipCardRequest.customer_id = prefManager.user?.customer_id
                    AddMembershipCardRequest.auth_token =
                        PrefManager.getInstance().user?.token
                    // Removes whitespace only, unlike the lookup, which removes every non-digit.
                    AddMembershipCardRequest.loyalty_number =
                        cardNumberInput?.text.toString().replace("\\s".toRegex(), "")
                    val originalNumber=cardNumberInput?.text.toString().replace("\\s".toRegex(), "")
                    // the card number is encrypted with a key built from the customer, token and device ids
                    val encryptKey=AesCrypto.encrypt(originalNumber,AddMembershipCardRequest.customer_id.toString()+","+AddMembershipCardRequest.auth_token+";"+AddMembershipCardRequest.unique_id);
                    AddMembershipCardRequest.loyalty_number_encrypt = encryptKey
                    // Always sent as an empty string from this screen.
                    AddMembershipCardRequest.entered_mobile_number=""
                    val apiRequest = ApiRequest()
                    apiRequest.context = requireContext()
                    apiRequest.apiRequestData = AddMembershipCardRequest
                    apiRequest.requestType = 36
                    // The progress indicator is shown before dispatch.
                    showProgress()
                    ServiceUpdateListner.getInstance(mActivity).passData(apiRequest)
                }
            }
        }
    }

    /**
     * Re-reads the selected bank, since the app cache may have changed while the fragment was
     * paused. It also rebuilds the subscribed-bank list.
     */
    override fun onResume() {
        super.onResume()
        if (AppCache.getInstance().selectedBank != null) {
            brandNameText?.text = AppCache.getInstance().selectedBank?.brand_name
        }
        loadSubscribedBanks()
    }
    /**
     * The order matters here. The watcher is attached before the cached text is put back, so the
     * restored text goes through the same formatting, lookup and save-button logic as typed input.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?   ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_add_bank_card, container, false)
        (binding as FragmentAddBankCardBinding).page = appCache.memberInfo?.addLoyaltyCardPage?.addUserMembershipCardPage
        val view: View = binding.root
       trackScreen(23,"Add Card")
        // Clears any card left from an earlier visit so the icon and the receiver start from an
        // empty lookup.
        appCache.fetchedCard = null
        cardNumberInput = view.findViewById(R.id.card_number)
        bankDropdownLayout = view.findViewById<RelativeLayout>(R.id.bank_dropdown)
        brandNameText = view.findViewById<TextView>(R.id.text_brand_name)
        brandNameText?.text = appCache.memberInfo?.addLoyaltyCardPage?.chooseBankPage?.dropdownRow1?.text

        saveButton = view.findViewById<Button>(R.id.button_save)
        saveButton?.text = appCache.memberInfo?.addLoyaltyCardPage?.addCardPage?.button?.text
        // Stays hidden until the watcher sees at least one digit.
        saveButton?.visibility = View.GONE

        cardTypeIcon = view.findViewById<ImageView>(R.id.card_type)
        cardNumberInput?.requestFocus()
        subscribeLayout = view.findViewById(R.id.subscribe_layout)
        offerRecycler = view.findViewById(R.id.offer_list)
        offerRecycler?.layoutManager = AppUtils.helper.getVerticalLayoutManager(mActivity)
        // Opens the soft keyboard only if requestFocus above actually gave the field focus.
        if (cardNumberInput!!.hasFocus()) {
            val imm: InputMethodManager? =
                mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(cardNumberInput, 1)
        }
        cardTypeIcon?.visibility = View.GONE
        // Nineteen characters fit sixteen digits plus the three spaces the formatter inserts.
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(19)
        cardNumberInput?.filters=filterArray

        // Runs after every edit, including the edits it makes itself through s.replace. That
        // second pass finds the text already formatted and changes nothing.
        cardNumberInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                val enteredText: String = s.toString()
                // Stores the raw text before formatting; onCreateView reads this back to refill
                // the field.
                appCache.authToken=enteredText
                // keep only the digits
                val cleanString: String = enteredText.replace("\\D".toRegex(), "")

                // Falling under eight digits resets the lookup state, so reaching eight again
                // sends a new request. For example, going from nine digits down to eight sends a
                // new lookup.
                if(cleanString.length<8){
                    cardLookupPending = false
                    appCache.fetchedCard = null
                    cardTypeIcon?.visibility = View.GONE

                }
                // no bank chosen after a lookup: reject the typed character
                if (AppCache.getInstance().selectedBank == null && cardLookupPending) {
                    // Shakes the bank label to point the user at the missing selection.
                    AppUtils.helper.shakeView(mActivity, brandNameText!!)
                    if (s.toString().length > 0) {
                        // Detaches the watcher around setText so that removing the last character
                        // does not run this method again. It then moves the cursor back to the end
                        // of the text.
                        cardNumberInput?.removeTextChangedListener(this)
                        cardNumberInput?.setText(enteredText.substring(0, s.toString().length - 1))
                        cardNumberInput?.addTextChangedListener(this)
                        cardNumberInput?.setSelection(cardNumberInput?.text.toString().length)
                    }
                    return
                }


                // Only an exact count of eight sends the lookup, so typing the ninth and later
                // digits sends nothing more.
                if (cleanString.length == 8) {
                    cardLookupPending = true
                    sendCardDetailRequest()
                }
                val mask = "$1 "

                // group the digits in blocks of four
                val formattedCleanString= cleanString.replace("(\\d{4})(?=\\d)".toRegex(), mask)


                // For example, "12345678" becomes "1234 5678". The lookahead keeps a trailing
                // space off, so four digits stay "1234". The Editable is replaced only when the
                // text differs, which ends the loop on the second pass.
                if (enteredText != formattedCleanString)
                    s.replace(0, enteredText.length, formattedCleanString)

                // An input with no digits formats to an empty string and hides the button again.
                if(formattedCleanString.isNotEmpty()) {
                    saveButton?.visibility = View.VISIBLE
                }else{
                    saveButton?.visibility = View.GONE
                }
                // Nineteen characters means all sixteen digits are grouped, so the keyboard is
                // closed.
                if (formattedCleanString.length == 19) {
                    AppUtils.helper.hideKeyboardFromView(mActivity, cardNumberInput)
                }


            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        bankDropdownLayout?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)

        // These two action strings are the only ones the receiver handles; anything else is
        // ignored.
        val filter = IntentFilter()
        filter.addAction(210.toString());
        filter.addAction(212.toString());

        LocalBroadcastManager.getInstance(mActivity!!).registerReceiver(cardBroadcastReceiver, filter);


        // Because the watcher writes each raw edit into appCache.authToken, this refills the field
        // with the cached text when there is any. The save button is shown directly as well.
        val fromUrl = appCache.authToken
        if(fromUrl!=null && !fromUrl.isNullOrEmpty()){
            saveButton?.visibility = View.VISIBLE
            cardNumberInput?.setText(appCache.authToken)
        }
        return view
    }


    /**
     * Reads the subscribed banks from the cached card setup and attaches a fresh adapter that
     * reports taps back to this fragment. With a null or empty list, no adapter is set.
     */
    private fun loadSubscribedBanks(){
        val subscribedBanks = AppCache.getInstance().cardInit?.subscribe_bank_list
        if(subscribedBanks!=null && subscribedBanks.isNotEmpty()){
            subscribeLayout?.visibility=View.GONE
            subscribedBanksAdapter =  BankCardAdapter(subscribedBanks, mActivity)
            subscribedBanksAdapter?.setListener(this)
            offerRecycler?.setAdapter(subscribedBanksAdapter)
        }else{
            subscribeLayout?.visibility=View.GONE
        }
    }

    override fun onViewClicked(id: Int?, data: Any?, view: View?) {

    }

    /**
     * Subscribe sends the bank to the host callback with code 26. Learn more and apply now send a web view
     * request with code 6 when the item text is not empty.
     */
    override fun onItemUpdated(id: Int, item: Any?) {
        when(id){
            R.id.subscribe_layout->{
                // The subscribe branch casts item to BrandList without a check, so the adapter
                // must pass one.
                valueCallback?.onValueRemoved(
                    26,
                    item as BrandList
                )
            }
            R.id.learnMore->{
                // The safe cast means a null or non-String item also falls through to the "No Url
                // Found" toast.
                if (!(item as? String).isNullOrEmpty()) {
                    val  webViewRequest = WebViewRequest("Bank Card Details",item as String)
                    valueCallback?.onValueRemoved(
                        6,
                        webViewRequest
                    )
                } else {
                    showToast("No Url Found")
                }
            }
            R.id.apply_now->{
                if (!(item as? String).isNullOrEmpty()) {
                    val  webViewRequest = WebViewRequest("Bank Card Details",item as String)
                    valueCallback?.onValueRemoved(
                        6,
                        webViewRequest
                    )
                } else {
                    showToast("No Url Found")
                }
            }
        }
    }
}
