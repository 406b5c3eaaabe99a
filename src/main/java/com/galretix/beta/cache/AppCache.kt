package com.galretix.beta.cache

import com.galretix.beta.model.BrandList
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.CuisineList
import com.galretix.beta.model.FaqData
import com.galretix.beta.model.FetchCardResponse
import com.galretix.beta.model.HelpQueryResponse
import com.galretix.beta.model.HomePageResponse
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.UserResponse
import com.galretix.beta.model.UserResponseData
import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.model.autoGeneratePojo.Row
import com.galretix.beta.model.locationResponse.AreaResponseLocation
import com.galretix.beta.model.locationResponse.CityResponseLocation
import com.galretix.beta.model.staticData.CategoryListStaticData

/**
 * Process-wide holder of session and screen state, reached through getInstance. Values live only
 * in memory.
 */
class AppCache {

    var paymentOptions: PaymentOptionsResponse? = null
    var sessionId: String? = null
    var headerImage: ImageText? = null
    var promoImage: ImageText? = null
    var footerImage: ImageText? = null
    var logoImage: ImageText? = null
    var popupImage: ImageText? = null
    var primaryRow: Row? = null
    var secondaryRow: Row? = null
    var balance: Double = 0.0
    var userId: String? = null
    var loading: Boolean = false
    var offline: Boolean = false
    var pendingData: Any? = null
    var premium: Boolean = false
    var retryCount: Int? = 0
    var pageIndex: Int? = 0
    var hasLocation: Boolean = false
    var selectedCuisines: ArrayList<CuisineList> = arrayListOf()

    var memberships: ArrayList<MembershipListFirstLogin>? = null
    var homePage: HomePageResponse? = null
    var helpQuery: HelpQueryResponse? = null
    var faqs: ArrayList<FaqData>? = null
    var userData: UserResponseData? = null
    var area: AreaResponseLocation? = null
    var city: CityResponseLocation? = null

    var cities: ArrayList<CityResponse>? = null
    var cardInit: CardInitResponse? = null
    private var notificationMessages: ArrayList<NotificationMessage>? = null
    var memberInfo: JsonMemberStatic? = null
    var selectedBank: BrandList? = null
    var selectedBrand: BrandList? = null
    var user: UserResponse? = null
    var status: String = "UNKNOWN"
    var lastSyncTime: Long = 0L
    var lastUpdateTime: Long = 0L
    var refreshing: Boolean = false
    var connected: Boolean = false
    var enabled: Boolean = true
    var fetchedCard: FetchCardResponse? = null
    var authToken: String? = null
    var refreshToken: String? = null
    var deviceId: String? = null
    var pendingNotification: NotificationMessage? = null
    var cashback: Double = 0.0

    fun resetImage(image: ImageText?) {

    }

    fun setCounter(counter: Int?) {

    }

    fun setMessage(message: String?) {

    }

    fun setSubtitle(subtitle: String?) {

    }

    fun setShowBanner(b: Boolean) {

    }

    fun setCategories(cuisineList: ArrayList<CategoryListStaticData?>) {

    }

    fun setBannerText(bannerText: String?) {

    }


    companion object {
        private var instance: AppCache? = null

        /**
         * Created lazily on the first call, and the same instance is returned afterwards.
         */
        fun getInstance(): AppCache {
            if (instance == null) {
                setInstance(AppCache())
            }
            return instance as AppCache
        }

        private fun setInstance(appCache: AppCache) {
            instance = appCache
        }
    }

    /**
     * Drops user, card, token and pending data. Balance, cashback, userId, sessionId, images,
     * area, city, selected cuisines, stored notifications and flags other than refreshing keep
     * their values.
     */
    fun clear() {
        this.memberships = null
        this.homePage = null
        this.helpQuery = null
        this.faqs = null
        this.userData = null
        this.cities = null
        this.cardInit = null
        this.selectedBank = null
        this.selectedBrand = null
        this.user = null
        this.refreshing = false
        this.fetchedCard = null
        this.authToken = null
        this.refreshToken = null
        this.deviceId = null
        this.pendingNotification = null
    }

    /**
     * Sets selectedBank to the first bank_list entry whose brand_id matches. A null id, a missing
     * or empty list, or no match leaves the previous selection unchanged.
     */
    fun selectBank(brandId: Int?) {
        if (brandId == null) return
        if (cardInit?.bank_list == null) return
        val data = cardInit?.bank_list!!
        if (data.isEmpty()) return
        for (info in cardInit?.bank_list!!) {
            if (info.brand_id == brandId) {
                selectedBank = info
                return
            }
        }
    }

    /**
     * Creates the list on first use, then appends. Duplicates are kept.
     */
    fun addNotification(gcmMessage: NotificationMessage) {
        if (notificationMessages == null) {
            notificationMessages = ArrayList()
        }
        notificationMessages!!.add(gcmMessage)
    }

    /**
     * Adds the cuisine if it is selected and no entry has its key. Removes one entry if it is
     * deselected and present. With keys A, B, A and A deselected, only the last A (index 2) is
     * removed.
     */
    fun toggleCuisine(cuisine: CuisineList) {

        var index = 0
        var _count = 0
        var _index = 0
        for (obj in selectedCuisines) {
            if (
                obj.key.equals(cuisine.key)
            ) {
                ++_count
                _index = index
            }
            ++index
        }

        // isSelected must be non-null here, or the !! throws.
        if (cuisine.isSelected!!) {
            if (_count == 0) {
                selectedCuisines.add(cuisine)
            }
        } else {
            if (_count > 0) {
                selectedCuisines.removeAt(_index)
            }
        }
    }


}
