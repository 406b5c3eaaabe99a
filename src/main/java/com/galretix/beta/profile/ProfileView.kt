/*
 * Declares the callbacks ProfilePresenter uses to draw customer and referral details and the menu
 * list, control progress and the refresh, and go to login.
 */
package com.galretix.beta.profile

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.ProfileListData
import com.galretix.beta.model.ReferDetails
import com.galretix.beta.model.UserDetailsResponse

interface  ProfileView : NotificationListener{
    fun showReferDetails(referDetails: ReferDetails?)
    fun showCustomerDetails(userDetails:UserDetailsResponse?)
    fun showProfileItems( profileList: java.util.ArrayList<ProfileListData>)
    fun refreshView()
    fun navigateToLogin()
    fun hideProgress()
    fun showProgress()
}
