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

    @JvmField var paymentOptions: PaymentOptionsResponse? = null
    @JvmField var sessionId: String? = null
    var headerImage: ImageText? = null
    var promoImage: ImageText? = null
    var footerImage: ImageText? = null
    var logoImage: ImageText? = null
    var popupImage: ImageText? = null
    var primaryRow: Row? = null
    var secondaryRow: Row? = null
    @JvmField var balance: Double = 0.0
    var userId: String? = null
    var loading: Boolean = false
    var offline: Boolean = false
    var pendingData: Any? = null
    var premium: Boolean = false
    @JvmField var retryCount: Int? = 0
    @JvmField var pageIndex: Int? = 0
    var hasLocation: Boolean = false
    var popupDelay: Boolean = false
    var selectedCuisines: ArrayList<CuisineList> = arrayListOf()

    @JvmField var memberships: ArrayList<MembershipListFirstLogin>? = null
    @JvmField var homePage: HomePageResponse? = null
    var helpQuery: HelpQueryResponse? = null
    var faqs: ArrayList<FaqData>? = null
    @JvmField var userData: UserResponseData? = null
    @JvmField var area: AreaResponseLocation? = null
    @JvmField var city: CityResponseLocation? = null

    var cities: ArrayList<CityResponse>? = null
    var cardInit: CardInitResponse? = null
    private var notificationMessages: ArrayList<NotificationMessage>? = null
    @JvmField var memberInfo: JsonMemberStatic? = null
    var selectedBank: BrandList? = null
    @JvmField var selectedBrand: BrandList? = null
    var user: UserResponse? = null
    var status: String = "UNKNOWN"
    var lastSyncTime: Long = 0L
    var lastUpdateTime: Long = 0L
    @JvmField var refreshing: Boolean = false
    @JvmField var connected: Boolean = false
    var enabled: Boolean = true
    var fetchedCard: FetchCardResponse? = null
    @JvmField var authToken: String? = null
    @JvmField var refreshToken: String? = null
    @JvmField var deviceId: String? = null
    @JvmField var pendingNotification: NotificationMessage? = null
    @JvmField var cashback: Double = 0.0

    // Java-style accessors that callers use beside the properties.
    fun getMemberInfo() = memberInfo
    fun setMemberInfo(memberInfo: JsonMemberStatic?) { this.memberInfo = memberInfo }
    fun getUserData() = userData
    fun getCity() = city
    fun getArea() = area
    fun getHomePage() = homePage
    fun getMemberships() = memberships
    fun setMemberships(memberships: ArrayList<MembershipListFirstLogin>?) { this.memberships = memberships }
    fun getPendingNotification() = pendingNotification
    fun setPendingNotification(pendingNotification: NotificationMessage?) { this.pendingNotification = pendingNotification }
    fun setSessionId(sessionId: String?) { this.sessionId = sessionId }
    fun setSelectedBrand(selectedBrand: BrandList?) { this.selectedBrand = selectedBrand }
    fun setConnected(connected: Boolean) { this.connected = connected }
    fun setAuthToken(authToken: String?) { this.authToken = authToken }
    fun setRefreshToken(refreshToken: String?) { this.refreshToken = refreshToken }
    fun setDeviceId(deviceId: String?) { this.deviceId = deviceId }
    fun setRetryCount(retryCount: Int?) { this.retryCount = retryCount }
    fun setPageIndex(pageIndex: Int?) { this.pageIndex = pageIndex }
    fun getCashback() = cashback
    fun getBalance() = balance
    fun isRefreshing() = refreshing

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

    fun setCategories(cuisineList: ArrayList<CategoryListStaticData>?) {

    }

    fun setBannerText(bannerText: String?) {

    }


    companion object {
        private var cached: AppCache? = null
        @get:JvmName("instance") val instance: AppCache get() = getInstance()

        /**
         * Created lazily on the first call, and the same instance is returned afterwards.
         */
        fun getInstance(): AppCache {
            if (cached == null) {
                setInstance(AppCache())
            }
            return cached as AppCache
        }

        private fun setInstance(appCache: AppCache) {
            cached = appCache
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
