/*
 * Groups the nullable text sections of the home page. offers_for_you reuses the HomepageMyCards
 * shape, and category_list_data holds the category entries.
 */
package com.galretix.beta.model.staticData

class HomePageStaticData(
) {
    var my_cards: HomepageMyCards? = null
    var home_page_top_label: HomepageTopLabel? = null
    var customer_details: HomepageCustomerDetails? = null
    var expiring_soon: HomepageExpireSoon? = null
    var category_list: HomePageCateogoryList? = null
    var offers_for_you: HomepageMyCards? = null
    var category_list_data: ArrayList<CategoryListStaticData>? = null

}
