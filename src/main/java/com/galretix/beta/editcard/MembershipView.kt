/*
 * Callbacks the membership presenter uses to fill the edit screen with customer, brand and city
 * data and with dates chosen in the picker.
 */
package com.galretix.beta.editcard

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.MembershipCustomerDetails
import com.galretix.beta.model.MembershipDetailsBrand

interface MembershipView: NotificationListener {
    fun showCustomerDetails(customerDetails: MembershipCustomerDetails?)
    fun showBrandDetails(brandDetails: MembershipDetailsBrand?)
    fun showCities(cities: ArrayList<CityResponse>?, selectedCity: String)

    fun setDob(formatDate: String)

    fun setAnniversary(formatDate: String)
}
