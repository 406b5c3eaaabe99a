/*
 * Shows a membership card's brand summary above an editable form of customer details, and sends
 * the edited values for saving. onCreateView looks up the views, then builds a MembershipPresenter
 * and hands it the details stored earlier by setMembershipDetails. It then asks the presenter to
 * load cities and show the membership. The presenter answers through the MembershipView callbacks,
 * which fill the card, the city spinner and the form fields. Because of this, setMembershipDetails
 * has to run before the view is created for the presenter to receive the data.
 */
package com.galretix.beta.editcard

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentEditCardBinding
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.MembershipCustomerDetails
import com.galretix.beta.model.MembershipDetailResponse
import com.galretix.beta.model.MembershipDetailsBrand
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.ui.city.adapter.CityListAdapter
import com.galretix.beta.utils.AppUtils

/**
 * Implements MembershipView so the presenter can push results, messages and progress changes back
 * into this screen.
 */
class EditCardFragment : BaseFragment(), MembershipView {
    private var presenter: MembershipPresenter? = null
    private var backgroundLayout: RelativeLayout? = null
    private var brandNameText: TextView? = null
    private var cardLayout: RelativeLayout? = null
    private var profileImage: ImageView? = null
    private var cardNameText: TextView? = null
    private var amountText: TextView? = null
    private var pointText: TextView? = null
    private var pointTitleText: TextView? = null
    private var amountTitleText: TextView? = null
    private var cardNumberText: TextView? = null
    private var firstNameInput: EditText? = null
    private var lastNameInput: EditText? = null
    private var mobileInput: EditText? = null
    private var emailInput: EditText? = null
    private var dobInput: EditText? = null
    private var anniversaryInput: EditText? = null
    private var optionIcon: ImageView? = null
    private var citySpinner: Spinner? = null
    var saveButton: Button? = null
        private set
    private var homeIcon: ImageView? = null
    /**
     * Kept only until onCreateView passes it to the presenter; setting it afterwards does not
     * reach the presenter that was already built.
     */
    private var membershipDetails: MembershipDetailResponse? = null
    /**
     * Emptied in onDestroyView through clearViews.
     */
    private var cachedViews: HashMap<Any?, Any?>? = null

    companion object {
        fun newInstance(): EditCardFragment {
            return EditCardFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_edit_card, container, false) as FragmentEditCardBinding
        var view = binding.root
        binding.setTitle("Edit Card Details")
        // When appCache has no memberInfo, the binding receives null card details.
        binding.cardDetails = appCache.memberInfo?.membershipCardDetailsPage
        trackScreen(22, "Edit Card Details")
        backgroundLayout = view.findViewById<RelativeLayout>(R.id.layout_background)
        brandNameText = view.findViewById<TextView>(R.id.text_brand_name)
        cardLayout = view.findViewById<RelativeLayout>(R.id.layout_card)
        profileImage = view.findViewById<ImageView>(R.id.profile_image)
        cardNameText = view.findViewById<TextView>(R.id.card_name)
        amountText = view.findViewById<TextView>(R.id.text_value)
        pointText = view.findViewById<TextView>(R.id.text_point)
        pointTitleText = view.findViewById<TextView>(R.id.point_text)
        amountTitleText = view.findViewById<TextView>(R.id.value_text)
        brandNameText?.setVisibility(View.GONE)
        var brandIcon = view.findViewById<ImageView>(R.id.brand_icon)
        cardNumberText = view.findViewById<TextView>(R.id.card_number)
        var cardType = view.findViewById<ImageView>(R.id.card_type)
        var bankDropdown = view.findViewById<RelativeLayout>(R.id.bank_dropdown)
        firstNameInput = view.findViewById<EditText>(R.id.text_name)
        lastNameInput = view.findViewById<EditText>(R.id.text_last_name)
        mobileInput = view.findViewById<EditText>(R.id.text_mobile)
        emailInput = view.findViewById<EditText>(R.id.text_email)
        dobInput = view.findViewById<EditText>(R.id.text_dob)
        anniversaryInput = view.findViewById<EditText>(R.id.text_anni)
        optionIcon = view.findViewById<ImageView>(R.id.option)
        citySpinner = view.findViewById<Spinner>(R.id.spinner_city)
        saveButton = view.findViewById<Button>(R.id.button_save)
        homeIcon = view.findViewById<ImageView>(R.id.home_icon)
        // The argument tells the presenter which field is being picked (1 for birth date, 2 for
        // anniversary); setDob and setAnniversary below write the chosen text into these fields.
        dobInput?.setOnClickListener { presenter?.showDatePicker(1) }
        anniversaryInput?.setOnClickListener { presenter?.showDatePicker(2) }
        optionIcon?.setVisibility(View.GONE)
        homeIcon?.setOnClickListener { appActivity?.onBackPressed() }
        // Created only after every view is found, because its callbacks write straight into those
        // views; setMembershipDetails must also come before showMembershipDetails.
        presenter = MembershipPresenter(this, appActivity)
        presenter?.onLoadingStart()
        presenter?.setMembershipDetails(membershipDetails)
        presenter?.loadCities()
        presenter?.showMembershipDetails()
        saveButton?.setOnClickListener {
            // Guards the cast on the next line, since casting a null selection to CityResponse
            // would throw.
            if (citySpinner?.selectedItem == null) {
                showMessage("Select City")
                return@setOnClickListener
            }
            // The city counts as chosen only when its string form is non-empty.
            if (!TextUtils.isEmpty((citySpinner?.selectedItem as CityResponse).toString())) {
                AppUtils.hideKeyboardFromView(appActivity, saveButton!!)
                // The arguments are in the presenter's order (email, dob, first name, last name,
                // city id, anniversary, mobile), not the form's order. The dates are sent as the
                // displayed text.
                presenter?.saveMembershipDetails(emailInput?.text.toString(),
                        dobInput?.text.toString(),
                        firstNameInput?.text.toString(),
                        lastNameInput?.text.toString(),
                        (citySpinner?.selectedItem as CityResponse).cityId.toString(),
                        anniversaryInput?.text.toString(),
                        mobileInput?.text.toString())
            } else {
                showMessage("Select City")
            }
        }
        return view
    }

    /**
     * Call before the fragment's view is created; see the membershipDetails field.
     */
    fun setMembershipDetails(details: MembershipDetailResponse?) {
        membershipDetails = details
    }

    override fun onResume() {
        super.onResume()
        // Status bar styling is applied only on Lollipop (API 21) and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(appActivity, true)
        }
    }

    fun clearViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    /**
     * Each override from here to onEmptyState forwards a presenter event to the matching
     * BaseFragment helper. onRefresh shows the progress indicator and onEmptyState hides it.
     */
    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onMessage(s: String?) {
        showMessage(s)
    }

    override fun onError(s: String?) {
        showError(s)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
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

    /**
     * profileImage!! throws if this runs before onCreateView has found the views. The same
     * gradient is painted on both the background and the card layouts.
     */
    override fun showBrandDetails(brand: MembershipDetailsBrand?) {
        AppUtils.setRoundedGradientBackground(brand?.gradient_color?.start_color, brand?.gradient_color?.end_color, backgroundLayout)
        AppUtils.loadImage(appActivity, brand?.brandLogo, profileImage!!)
        cardNameText?.text = brand?.brandName
        cardNumberText?.text = brand?.membershipNumber

        // A null or empty points text hides both the value and its title with INVISIBLE, which
        // keeps their space in the layout, unlike GONE.
        if (brand?.total_points_text == null || TextUtils.isEmpty(brand?.total_points_text)) {
            pointText?.setVisibility(View.INVISIBLE)
            pointTitleText?.setVisibility(View.INVISIBLE)
        } else {
            pointText?.setVisibility(View.VISIBLE)
            pointTitleText?.setVisibility(View.VISIBLE)
            pointTitleText?.text = brand?.total_points_title
            pointText?.text = brand?.total_points_text
        }

        // Same rule for the amount: for example, a total_amount_text of "" hides both views, while
        // "250" shows it together with its title.
        if (brand?.total_amount_text == null || TextUtils.isEmpty(brand?.total_amount_text)) {
            amountTitleText?.setVisibility(View.INVISIBLE)
            amountText?.setVisibility(View.INVISIBLE)
        } else {
            amountTitleText?.setVisibility(View.VISIBLE)
            amountTitleText?.text = brand?.total_amount_title
            amountText?.setVisibility(View.VISIBLE)
            amountText?.text = brand?.total_amount_text
        }


        AppUtils.setRoundedGradientBackground(brand?.gradient_color?.start_color, brand?.gradient_color?.end_color, cardLayout)
    }

    /**
     * s holds the city id to preselect, as text. With ids [4, 7, 9] and s = "7", the loop stops at
     * index 1, and setSelection(1, true) picks that city.
     */
    override fun showCities(list: ArrayList<CityResponse>?, s: String) {
        // A null or empty list leaves the spinner and its current selection unchanged.
        if (list != null && list.size > 0) {
            run {
                citySpinner?.setAdapter(CityListAdapter(appActivity, list))
            }
        }
        if (list != null && list.size > 0) {
            var presetCityPosition: Int
            when (s) {
                null -> {
                    presetCityPosition = -1
                }
                else -> {
                    presetCityPosition = -1
                    for (i in list.indices) {
                        // A non-numeric s makes parseInt throw on each pass; the exception is
                        // swallowed, so the position stays -1.
                        try {
                            if (list[i].cityId == Integer.parseInt(s)) {
                                presetCityPosition = i
                                break
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            citySpinner?.setAdapter(CityListAdapter(appActivity, list))
            // Without a match, no selection is made, and the spinner keeps the adapter's default
            // first item.
            if (presetCityPosition != -1) {
                citySpinner?.setSelection(presetCityPosition, true)
            }
        }
    }

    override fun setDob(stringFromDate: String) {
        dobInput?.setText(stringFromDate)
    }

    override fun setAnniversary(anniversary: String) {
        anniversaryInput?.setText(anniversary)
    }

    /**
     * Fills the form with the display versions of the dates, so a save sends back whatever text
     * these fields hold.
     */
    override fun showCustomerDetails(details: MembershipCustomerDetails?) {
        firstNameInput?.setText(details?.firstname)
        lastNameInput?.setText(details?.lastname)
        mobileInput?.setText(details?.mobile)
        emailInput?.setText(details?.email)
        dobInput?.setText(details?.dob_display)
        anniversaryInput?.setText(details?.anniversary_display)
    }
}
