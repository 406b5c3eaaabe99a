/*
 * Display callbacks the edit-profile presenter calls: the city list with the user's entered city
 * id, a formatted birth date, the profile image and the customer details.
 */
package com.galretix.beta.editprofile

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.UserDetailsResponse

interface ProfileEditView : NotificationListener {
    fun showCities(result: ArrayList<CityResponse>?, enterdcity: String?)
    fun showDob(formatDate: String?)
    fun showProfileImage(profile_image: String?)
    fun showProfile(userData: UserDetailsResponse?)
}
