/*
 * Shows the outcome of an add-membership-card request. onCreateView reads the response and the
 * original request from the ApiRequest passed in through setApiRequest, and fills the title and
 * message. It then shows either a brand layout or a bank card layout, depending on the response's
 * brand_type. The button opens a Freshchat conversation prefilled with the cached customer's
 * details, and the home icon reports back through the base fragment's callback. The loyalty number
 * is shown read-only and goes through CardNumberWatcher, so it appears in groups of four digits.
 */
package com.galretix.beta.addcard2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fashalot.R
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.AddMembershipCardResponse
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.utils.AppUtils

class AddCardConfirmationFragment : BaseFragment() {

    /**
     * View references are bound in onCreateView and stay null until then.
     */
    private var brandLogo: ImageView? = null
    private var descText: TextView? = null
    private var initiateButton: Button? = null
    private var otpButton: Button? = null
    private var homeIcon: ImageView? = null
    private var cardLayout: RelativeLayout? = null
    private var bankDropdown: RelativeLayout? = null
    private var brandNameText: TextView? = null
    private var cardTypeIcon: ImageView? = null
    private var cardNumberInput: EditText? = null
    private var brandLayout: RelativeLayout? = null
    private var brandIcon: ImageView? = null
    private var congratsText: TextView? = null

    /**
     * Set from apiRequest only when its response data is an AddMembershipCardResponse; otherwise
     * it stays null.
     */
    private var response: AddMembershipCardResponse? = null
    /**
     * Set by setApiRequest, which has to run before onCreateView; this plain field is not stored
     * in the fragment's arguments.
     */
    private var apiRequest: ApiRequest? = null

    companion object {
        /**
         * Creates the fragment with no arguments, so the caller must supply the data through
         * setApiRequest before the fragment is shown.
         */
        fun newInstance(): AddCardConfirmationFragment = AddCardConfirmationFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_card_confirmation, container, false)

        trackScreen(27, "ERROR CARD SCREEN")

        brandLogo = view.findViewById(R.id.brand_logo)
        descText = view.findViewById(R.id.text_desc)
        initiateButton = view.findViewById(R.id.button_initiate)
        cardLayout = view.findViewById(R.id.layout_card1)
        otpButton = view.findViewById(R.id.button_otp)
        bankDropdown = view.findViewById(R.id.bank_dropdown)
        cardTypeIcon = view.findViewById(R.id.card_type)
        cardNumberInput = view.findViewById(R.id.card_number)

        // The number field is display-only: it is disabled and not clickable.
        otpButton?.visibility = View.GONE

        homeIcon = view.findViewById(R.id.home_icon)
        brandNameText = view.findViewById(R.id.text_brand_name)
        brandLayout = view.findViewById(R.id.brand_layout)
        brandIcon = view.findViewById(R.id.brand_icon)
        congratsText = view.findViewById(R.id.text_congrats)

        homeIcon?.visibility = View.VISIBLE
        cardNumberInput?.isEnabled = false
        cardNumberInput?.isClickable = false

        homeIcon?.setOnClickListener {
            // Sends event 202 with no payload to the callback held by the base fragment.
            callback?.onValueChanged(202, null)
        }

        initiateButton?.setOnClickListener {
            // Does nothing while the fragment has no activity.
            if (null != mActivity) {
                // Freshchat is initialised before getInstance is used. The user's names, email and
                // mobile come from the cached customer details, and the mobile is sent under the
                // +91 country code.
                AppUtils.helper.initFreshchat()
                val user = Freshchat.getInstance(mActivity!!).user

                user.firstName = (appCache.userData?.customer_details?.firstname)
                user.lastName = (appCache.userData?.customer_details?.lastname)
                user.email = (appCache.userData?.customer_details?.email)
                user.setPhone("+91", appCache.userData?.customer_details?.mobile)

                // The edited user is written back to the SDK so the conversation carries these
                // details.
                Freshchat.getInstance(mActivity!!).user = user

                val tags = ArrayList<String>()
                tags.add("add_card_error")
                // Shows only conversations tagged add_card_error, under the title "card error".
                val options = ConversationOptions().filterByTags(tags, "card error")
                Freshchat.showConversations(context as Context, options)
            }
        }

        // Both halves of the ApiRequest are needed. If either is missing, the screen backs out and
        // returns the bare layout without binding anything else.
        if (apiRequest?.apiResponseData == null || apiRequest?.apiRequestData == null) {
            mActivity?.onBackPressed()
            return view
        }
        val data = apiRequest?.apiResponseData
        // A response of another type also backs out, but in that case the method keeps binding.
        if (data != null && data is AddMembershipCardResponse) {
            response = data
            descText?.text = response?.message
            congratsText?.text = response?.title
        } else {
            mActivity?.onBackPressed()
        }

        // The request data must be an AddMembershipCardRequest; the cast throws for any other
        // type.
        val requestData: AddMembershipCardRequest = apiRequest?.apiRequestData as AddMembershipCardRequest

        // A brand_type equal to "brand" shows the brand layout with the selected brand's logo. Any
        // other value, including null, shows the bank card layout with the selected bank's logo
        // and name.
        if (response?.brand_type != null && response?.brand_type!! == "brand") {
            AppUtils.helper.loadImage(mActivity, AppCache.instance.selectedBrand?.brand_logo, brandLogo!!)
            cardLayout?.visibility = View.GONE
            brandLayout?.visibility = View.VISIBLE
            brandLogo?.visibility = View.VISIBLE
        } else {
            brandLogo?.visibility = View.GONE

            AppUtils.helper.loadImage(mActivity, AppCache.instance.selectedBank?.brand_logo, brandLogo!!)
            cardLayout?.visibility = View.VISIBLE
            bankDropdown?.visibility = View.VISIBLE
            brandNameText?.text = AppCache.instance.selectedBank?.brand_name
            brandLayout?.visibility = View.GONE

            // The card type icon is shown only when the fetched card has an icon.
            if (appCache.fetchedCard?.card_icon != null) {
                cardTypeIcon?.visibility = View.VISIBLE
                AppUtils.helper.loadImage(mActivity, appCache.fetchedCard?.card_icon, cardTypeIcon!!)
            } else {
                cardTypeIcon?.visibility = View.GONE
            }

            brandIcon?.visibility = View.GONE
            cardNumberInput?.setText(requestData.loyalty_number)
        }
        // The watcher is attached before the number is set again, so this second setText is
        // formatted; for example, 1234567890 is shown as 1234 5678 90. The bank branch's earlier
        // setText runs before the watcher exists, so it stays unformatted until this point.
        cardNumberInput?.addTextChangedListener(CardNumberWatcher())
        cardNumberInput?.setText(requestData.loyalty_number)

        return view
    }

    override fun onResume() {
        super.onResume()
        // The status bar style is applied only on Lollipop and newer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarStyle(mActivity, false)
        }
    }

    fun setApiRequest(apiRequest: ApiRequest?) {
        this.apiRequest = apiRequest
    }

    // Strips non-digits and groups the number in blocks of four
    private class CardNumberWatcher : TextWatcher {
        /**
         * Replacing the editable fires this method again. On that pass the text is already
         * formatted, so str equals out and the recursion ends. For example, "ab12345" becomes
         * "1234 5", and re-stripping then regrouping "1234 5" gives the same string. No trailing
         * space is added, because the lookahead needs a following digit.
         */
        override fun afterTextChanged(editable: Editable) {
            val str = editable.toString()
            val out = str.replace("\\D".toRegex(), "").replace("(\\d{4})(?=\\d)".toRegex(), "$1 ")
            if (str != out) {
                editable.replace(0, str.length, out)
            }
        }

        /**
         * Unused: formatting happens only after the change is complete.
         */
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }
    }
}
