/*
 * Callbacks the brand-list presenter drives: replacing or appending the list, header and filter
 * prefills, location, empty state, navigation and notifications, along with those inherited from
 * NotificationListener.
 */
package com.galretix.beta.offers2

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.model.CuisineList
import com.galretix.beta.model.NotificationMessage

interface OfflineListView: NotificationListener {

    /**
     * Called for results from page 2 onward; showBrands handles page 1 and also receives the
     * search query.
     */
    fun appendBrands(brands: List<BrandList_data>?, display_view: String?)

    fun showBrands(brands: List<BrandList_data>?, display_view: String?, q: String?)

    fun showCuisines(cuisines: MutableList<CuisineList>?)

    fun setPureVegFilter(filters: String?)

    fun setFilterOffers(filters: String?)

    fun setSortBy(sortBy: String?)

    fun setFilterApplied(filterApplied: String?)

    fun setFilterDisplay(filterDisplay: Boolean?)

    fun showTotalPoints(totalPoints: String?)

    fun showTotalWorth(totalWorth: String?)

    fun showCategoryName(name: String?)

    fun showLocation(location: String)

    fun showEmptyState()

    fun navigate(type: Int, `object`: Any?)

    fun showNotification(message: NotificationMessage)

}
