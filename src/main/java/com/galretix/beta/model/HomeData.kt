/*
 * Holds the home-page payload wrapped by HomePageResponse: customer details, offers, categories
 * and flags, each nullable and null until filled.
 */
package com.galretix.beta.model

import com.galretix.beta.model.staticData.CategoryListStaticData

class HomeData {
    var customer_details: CustomerDetails? = null
    var customer_details_updated: CustomerDetailsUpdated? = null
    var offer_info: ArrayList<OfferData>? = null
    var last_location_text: String? = null
    var category_list: ArrayList<CategoryListStaticData>? = null
    var show_email_access: Boolean? = null
    var points_expire: PointExpireModel? = null
    var max_dob: String? = null

}
