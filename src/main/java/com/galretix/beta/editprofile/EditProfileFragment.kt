/*
 * Fragment that shows the user's profile for editing and sends the changes through a presenter.
 * onCreateView inflates the layout with data binding, finds the input views, wires the date and
 * save clicks, then creates the presenter and starts loading. The presenter answers through the
 * ProfileEditView callbacks, which fill the fields, the city spinner and the picture. The cities
 * list is shared state: showCities stores it, and the save handler reads the chosen entry from it
 * by spinner position.
 */
package com.galretix.beta.editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.EditProfileBinding
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.UserDetailsResponse
import com.galretix.beta.utils.AppUtils

/**
 * Edit profile screen (15): names, email, date of birth and city, checked and saved through
 * ProfileEditPresenter.
 */
class EditProfileFragment : BaseFragment(), ProfileEditView {

    companion object {
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * Null until onCreateView builds it; every use goes through ?., so a call on a null presenter
     * does nothing.
     */
    private var presenter: ProfileEditPresenter? = null
    private var firstNameText: EditText? = null
    private var lastNameText: EditText? = null
    private var emailText: EditText? = null
    private var mobileText: EditText? = null
    private var dobText: EditText? = null
    private var citySpinner: Spinner? = null
    private var profilePic: ImageView? = null
    /**
     * Set by showCities and read by the save handler. It must stay in the same order as the
     * spinner's adapter, because the selected position indexes into it.
     */
    private var cities: ArrayList<CityResponse>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<EditProfileBinding>(inflater, R.layout.fragment_edit_profile, container, false)
        val view = binding.root
        binding.setEditProfile(appCache.memberInfo?.editProfilePage)
        trackScreen(15, "Edit Profile")

        firstNameText = view.findViewById(R.id.text_name)
        lastNameText = view.findViewById(R.id.text_last_name)
        emailText = view.findViewById(R.id.text_email)
        mobileText = view.findViewById(R.id.text_mobile)
        dobText = view.findViewById(R.id.text_dob)
        citySpinner = view.findViewById(R.id.spinner_city)
        profilePic = view.findViewById(R.id.profile_pic)

        // The date of birth is only set through the picker.
        dobText?.isFocusable = false
        dobText?.setOnClickListener { presenter?.showDobPicker() }
        binding.saveButton.setOnClickListener {
            // With no selection, selectedItemPosition is -1, and a null spinner also gives -1;
            // getOrNull then yields null, so the city name and id are sent as null. For example,
            // position 2 with three cities picks the third entry.
            val city = cities?.getOrNull(citySpinner?.selectedItemPosition ?: -1)
            // Date of birth and first name fall back to empty strings when their view or text is
            // null, while email, last name and city stay nullable.
            presenter?.saveProfile(emailText?.text?.toString(), dobText?.text?.toString() ?: "",
                    firstNameText?.text?.toString() ?: "", lastNameText?.text?.toString(),
                    city?.cityName, city?.cityId?.toString())
        }

        // onLoadingStart shows the cached profile, so the views must be found first.
        presenter = ProfileEditPresenter(this, hostActivity)
        presenter?.onLoadingStart()
        presenter?.loadCities()
        return view
    }

    /**
     * Lists the city names and selects the one whose id is the entered city.
     */
    override fun showCities(result: ArrayList<CityResponse>?, enterdcity: String?) {
        cities = result
        // A city with no name becomes an empty entry instead of being dropped, so names and result
        // keep the same indices.
        val names = result?.map { it.cityName ?: "" } ?: emptyList()
        citySpinner?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, names)
        // Ids are compared as strings, so an enterdcity of "12" selects the city whose cityId is
        // 12. When nothing matches, or result is null, this gives -1 and the spinner keeps its
        // default selection.
        val selected = result?.indexOfFirst { it.cityId?.toString() == enterdcity } ?: -1
        if (selected >= 0) citySpinner?.setSelection(selected)
    }

    override fun showDob(formatDate: String?) {
        dobText?.setText(formatDate)
    }

    override fun showProfileImage(profile_image: String?) {
        AppUtils.loadImage(context, profile_image, profilePic)
    }

    override fun showProfile(userData: UserDetailsResponse?) {
        firstNameText?.setText(userData?.firstname)
        lastNameText?.setText(userData?.lastname)
        emailText?.setText(userData?.email)
        mobileText?.setText(userData?.mobile)
        dobText?.setText(userData?.dob)
        showProfileImage(userData?.profile_image)
    }

    override fun onError(message: String?) = showError(message)

    override fun onMessage(message: String?) = showMessage(message)

    override fun onPopup(inAppPopup: InAppPopup) = showPopup(inAppPopup)

    override fun onNotification(notificationMessage: NotificationMessage) = showNotification(notificationMessage)

    override fun onDismiss2() = dismissPopup()

    /** A save or upload request is on its way. */
    override fun onRefresh() = showProgress()

    override fun onRetry() {
        retryLoad()
    }

    /** Every response ends the loading state. */
    override fun onEmptyState() = hideProgress()
}
