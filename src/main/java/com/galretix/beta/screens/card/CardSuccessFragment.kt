/*
 * Shows the confirmation screen after a membership card is added, filling it from the ApiRequest
 * passed in through setApiRequest. The response supplies the title and message, and the request
 * supplies the loyalty number. A brand_type of "brand" shows the brand layout with the selected
 * brand's logo. Any other value shows the bank card layout with the selected bank's logo and name,
 * plus the cached fetched card's icon when it has one. The read-only number field is grouped by
 * CardNumberFormatter, creating the view sends a membership list request through
 * ServiceUpdateListner, and each resume asks it for the card list again.
 */
package com.galretix.beta.screens.card

import android.app.Activity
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
import androidx.databinding.DataBindingUtil
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.databinding.CardAddedConfirmationBinding
import com.galretix.beta.model.AddMembershipCardRequest
import com.galretix.beta.model.AddMembershipCardResponse
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.FetchCardResponse
import com.galretix.beta.model.GetMemberShipListRequest
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.utils.AppUtils

/**
 * A simple [Fragment] subclass.
 * Use the [CardSuccessFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CardSuccessFragment : BaseFragment() {
    private var brandIcon: ImageView? = null
    private var cardLayout: RelativeLayout? = null
    private var brandLayout: RelativeLayout? = null
    private var bankDropdownLayout: RelativeLayout? = null
    private var cardNumberInput: EditText? = null
    private var brandNameText: TextView? = null
    private var doneButton: Button? = null
    private var cardTypeIcon: ImageView? = null
    private var imageLogo: ImageView? = null
    private var brandLogo: ImageView? = null
    private var homeIcon: ImageView? = null
    private var descText: TextView? = null
    private var congratsText: TextView? = null
    /**
     * Holds the add-card request together with its response, and onCreateView casts both, so
     * setApiRequest must run before the view is created.
     */
    private var apiRequest: ApiRequest?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: CardAddedConfirmationBinding = DataBindingUtil.inflate<CardAddedConfirmationBinding>(inflater, R.layout.card_added_confirmation, container, false)
        // The layout's data binding reads its page content from the cached member info, while the
        // fields below are set directly on the found views.
        binding.membershipCardAddedPage = appCache.memberInfo?.membershipCardAddedPage
        val view = binding.root
        trackScreen(28,"CARD SUCCESS SCREEN");
        doneButton = view.findViewById<Button>(R.id.button_done)
        congratsText = view.findViewById<TextView>(R.id.text_congrats)
        brandIcon = view.findViewById(R.id.brand_icon)
        brandLayout = view.findViewById(R.id.brand_layout)
        homeIcon = view.findViewById(R.id.home_icon)
        homeIcon?.visibility = View.GONE

        cardLayout = view.findViewById(R.id.layout_card1)
        bankDropdownLayout = view.findViewById<RelativeLayout>(R.id.bank_dropdown)
        brandNameText = view.findViewById(R.id.text_brand_name)
        cardNumberInput = view.findViewById(R.id.card_number)
        imageLogo = view.findViewById<ImageView>(R.id.image_logo)
        brandLogo = view.findViewById<ImageView>(R.id.brand_logo)
        cardTypeIcon = view.findViewById(R.id.card_type)
        descText = view.findViewById(R.id.desc)
        imageLogo?.visibility = View.VISIBLE
        // The field only displays the saved number, but the formatter attached below still
        // reformats the text that setText puts into it.
        cardNumberInput?.isEnabled = false
        cardNumberInput?.isClickable = false

        val cardResponse = apiRequest?.apiResponseData as AddMembershipCardResponse
        descText?.text = cardResponse.message
        congratsText?.text = cardResponse.title
        val request = apiRequest?.apiRequestData as AddMembershipCardRequest


        // Only the exact string "brand" picks the brand layout; a null or any other brand_type
        // falls through to the bank card layout.
        if(cardResponse != null && cardResponse.brand_type != null && cardResponse.brand_type == "brand")
        {
            AppUtils.loadImage(
                hostActivity,
                AppCache.getInstance().selectedBrand?.brand_logo,
                brandLogo!!
            )
            cardLayout?.visibility = View.GONE
            brandLayout?.visibility = View.VISIBLE
        }
        else
        {
            imageLogo?.visibility = View.VISIBLE
            AppUtils.loadImage(
                hostActivity,
                AppCache.getInstance().selectedBank?.brand_logo,
                imageLogo!!
            )
            cardLayout?.visibility = View.VISIBLE
            bankDropdownLayout?.visibility = View.VISIBLE
            brandIcon?.visibility = View.GONE
            brandNameText?.text =
                AppCache.getInstance().selectedBank?.brand_name
            brandLayout?.visibility = View.GONE
            // The card type icon comes from the cached fetched card, not from the add response;
            // without an icon its slot is hidden.
            var card : FetchCardResponse ?= appCache.fetchedCard
            if(card?.card_icon != null)
            {
                cardTypeIcon?.visibility = View.VISIBLE
                AppUtils.loadImage(hostActivity, card?.card_icon, cardTypeIcon!!)
            }
            else
                cardTypeIcon?.visibility = View.GONE
        }

        // Done and home taps both report 202 with no value, leaving navigation to whoever holds
        // valueCallback.
        doneButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                valueCallback?.onValueChanged(202,null)
            }

        })

        // The formatter is attached before setText so the loyalty number appears already grouped;
        // in the reverse order it would stay unformatted until the text changed again.
        cardNumberInput?.addTextChangedListener(CardNumberFormatter())
        cardNumberInput?.setText(request.loyalty_number)

        homeIcon?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                valueCallback?.onValueChanged(202,null)
            }

        })

        // Identifies the device and user for the membership list call; customer_id and auth_token
        // stay null when PrefManager returns no user.
        val getMemberShipListRequest = GetMemberShipListRequest()
        getMemberShipListRequest.unique_id =AppUtils.getAndroidId(context as Activity)
        getMemberShipListRequest.app_version = AppUtils.getAppVersion(context as Activity)
        getMemberShipListRequest.os = AppUtils.platformName
        getMemberShipListRequest.version = AppUtils.getSdkVersion()
        getMemberShipListRequest.customer_id = PrefManager.getInstance().getUser()?.customer_id
        getMemberShipListRequest.auth_token = PrefManager.getInstance().getUser()?.token

        // A new local ApiRequest, separate from the apiRequest field; requestType 5 selects which
        // call ServiceUpdateListner makes with it.
        val apiRequest = ApiRequest()
        apiRequest.context = context
        apiRequest.apiRequestData = getMemberShipListRequest
        apiRequest.requestType = 5
        ServiceUpdateListner.getInstance(context as Activity).passData(apiRequest)
        return view
    }

    override fun onResume() {
        super.onResume()

        //FOR DYNAMIC STATUS BAR COLOR CHANGE API21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(hostActivity, false)
        }
        // Runs on every resume, not just the first, so coming back to this screen requests the
        // card list again.
        ServiceUpdateListner.getInstance(hostActivity).callCardList(hostActivity)
    }

    /**
     * Keeps card number text as digits in groups of four separated by single spaces, however the
     * text was entered or set.
     */
    internal class CardNumberFormatter : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
        }

        /**
         * Example: "1234-5678 901" loses its non-digits to "12345678901", then becomes "1234 5678
         * 901"; the trailing "901" gets no space because no digit follows it.
         */
        override fun afterTextChanged(s: Editable) {
            val cardNumber: String = s.toString()
            val replace = "\\D".toRegex()
            val newstr = cardNumber.replace(replace, "")
            // a group of four digits that is followed by another digit gets a space after it
            val replaceWith = "(\\d{4})(?=\\d)".toRegex()
            val newcardno = newstr.replace(replaceWith, "$1 ") //$1 is a placeHolder
            // Replacing the Editable calls afterTextChanged again; on that pass the text is
            // already formatted, so this check stops the loop.
            if (cardNumber != newcardno) {
                s.replace(0, cardNumber.length, newcardno)
            }
        }
    }

    /**
     * Must be called before the fragment's view is created, since onCreateView reads this value
     * once.
     */
    fun setApiRequest(apiRequest: ApiRequest?)
    {
        this.apiRequest = apiRequest
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = CardSuccessFragment()
    }

}
