/*
 * Drives the home screen: it inflates a data-bound layout seeded from cached member info, looks up
 * its views, and then serves as the passive view for HomePresenter, which pushes rewards, cash
 * balance, offers, membership cards, recent transactions, points expiry and customer details into
 * the show methods. User actions such as taps, banner clicks, category icons and Google sign-in
 * results become numeric codes passed to the host callback, or, for sign-in, an ApiRequest sent
 * through ServiceUpdateListner. The presenter is created in onCreateView, re-created in onResume
 * when missing, and detached in onDestroy, while the city receiver and the banner rotation follow
 * onResume and onPause. A shared Handler plus the currentPage and bannerCount pair drive the
 * rotating transaction banner, which stops once the user touches it.
 */
package com.galretix.beta.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.cache.AppCache
import com.galretix.beta.cache.PrefManager
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.FragmentHomeBinding
import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.CustomerDetails
import com.galretix.beta.model.EarnNow
import com.galretix.beta.model.GmailLoginRequest
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.LastTransactionSummary
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfferData
import com.galretix.beta.model.OfflineCheckoutReq
import com.galretix.beta.model.PointExpireModel
import com.galretix.beta.model.ReviewPopup
import com.galretix.beta.model.RewardsCard
import com.galretix.beta.model.TwidCash
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.model.WebViewRequest
import com.galretix.beta.model.staticData.CategoryListStaticData
import com.galretix.beta.network.ServiceUpdateListner
import com.galretix.beta.home.adapters.CategoryListAdapter
import com.galretix.beta.home.adapters.MembershipCardAdapter
import com.galretix.beta.home.adapters.OffersAdapter
import com.galretix.beta.home.adapters.SliderPagerAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.DialogManager
import com.galretix.beta.utils.GestureTouchListener
import com.galretix.beta.utils.LocationHelper
import com.galretix.beta.utils.SwipeCallback
import java.util.Date
import java.util.HashMap

/**
 * Every HomeView callback lands here and either updates a view field or forwards a numeric screen
 * code to callback from BaseFragment. View fields stay null until onCreateView runs, so the `!!`
 * uses in the show methods and in onPause need the view created and hostActivity attached.
 */
class HomeFragment : BaseFragment(),
    HomeView,
    View.OnClickListener,
    ViewCallback {
    /**
     * Request code matched in onActivityResult; only results carrying 100 reach
     * handleSignInResult.
     */
    private var sign_in_request_code = 100
    private var addButton: Button? = null
    private var balanceText: TextView? = null
    /**
     * Size of the last non-empty transaction list; autoScrollTask wraps currentPage back to 0 once
     * it reaches this value.
     */
    private var bannerCount = 0
    private var cardsAdapter: CategoryListAdapter? = null
    private var cardTypeText: TextView? = null
    private var cityNameText: TextView? = null
    /**
     * Created with the fragment and reused across resumes; it is registered in onResume and
     * unregistered in onPause, so it is never left registered while paused.
     */
    private val cityReceiver = CityChangeReceiver()
    private var customerDetailsLayout: RelativeLayout? = null
    private var payTextLayout: RelativeLayout? = null
    private var customerDetailsScroll: HorizontalScrollView? = null
    private var customerNameText: TextView? = null
    /**
     * Formatted as yyyy-MM-dd into the Google login request; handleSignInResult requires it to be
     * non-null.
     */
    private var dateOfBirth: Date? = null
    private var dotsIndicator: DotsIndicator? = null
    private var earnAndSpendLayout: RelativeLayout? = null
    private var earnBalanceText: TextView? = null
    private var earnIcon: ImageView? = null
    private var earnMoneyText: TextView? = null
    private var earnMoreText: TextView? = null
    private var earnNowLayout: RelativeLayout? = null
    private var earnNowText: TextView? = null
    private var expireButton: Button? = null
    private var expireLayout: LinearLayout? = null
    private var expireText: TextView? = null
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; it runs
     * autoScrollTask, and every path that stops or restarts the rotation uses this same instance.
     */
    private val handler = Handler()
    private var historyText: TextView? = null
    private var homeViewPager: ViewPager? = null
    private var homeViewPagerLayout: LinearLayout? = null
    private var listLayout: LinearLayout? = null
    private var locationText: TextView? = null
    private var membershipAdapter: MembershipCardAdapter? = null
    private var membershipNumberText: TextView? = null
    private var moneyText: TextView? = null
    private var myCardsList: RecyclerView? = null
    private var myCardsTitleText: TextView? = null
    private var myRewardsText: TextView? = null
    private var notificationIcon: ImageView? = null
    private var offersAdapter: OffersAdapter? = null
    private var offersList: RecyclerView? = null
    private var offersTitleText: TextView? = null
    private var outletsText: TextView? = null
    private var pointsText: TextView? = null
    private var pointText: TextView? = null
    /**
     * Created in onCreateView, re-created in onResume when null, and nulled after detachView so
     * the presenter no longer reaches this view.
     */
    private var presenter: HomePresenter? = null
    private var rewardsLogo: ImageView? = null
    private var rootView: View? = null
    private var scanQrIcon: ImageView? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var spendIcon: ImageView? = null
    private var spendNowLayout: RelativeLayout? = null
    private var spendNowText: TextView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var totalPointText: TextView? = null
    private var totalValueText: TextView? = null
    private var transactionText: TextView? = null
    private var twidCashIcon: ImageView? = null
    private var twidCashText: TextView? = null
    private var twidIcon: ImageView? = null
    private var viewCache: HashMap<Any, Any>? = null
    private var viewHistoryText: TextView? = null
    private var viewMoreText: TextView? = null
    /**
     * Index the next autoScrollTask run shows; onPageSelected overwrites it whenever the page
     * changes, keeping it in step with the pager.
     */
    private var currentPage = 0
    /**
     * Builds the entrance slide for the earn-and-spend panel: X moves from 30% of the parent's
     * width to the left (-0.3) to its resting place (0), Y stays still, over 2000 ms on an
     * accelerating curve. A fresh instance is returned each call because each caller attaches its
     * own listener.
     */
    private fun createSlideAnimation(): Animation {
        val slide = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -0.3f, Animation.RELATIVE_TO_PARENT,
            0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        slide.duration = 2000
        slide.interpolator = AccelerateInterpolator()
        return slide
    }

    /**
     * Brings the shimmer placeholder back; clearOffers is the call that stops and hides it.
     */
    override fun onRefresh() {
        shimmerContainer?.visibility = VISIBLE
        shimmerContainer?.startShimmer()
    }

    override fun onRetry() {
        showProgress()
    }

    /**
     * Hides whatever DialogManager dialog is showing instead of drawing an empty state.
     */
    override fun onEmptyState() {
        DialogManager.getInstance().hideDialog()
    }

    override fun onError(s: String?) {
        showError(s)
    }

    /**
     * Presenter messages are written into the city name text rather than shown as a toast or
     * dialog.
     */
    override fun showMessage(s: String?) {
        cityNameText?.setText(s)
    }

    override fun onMessage(s: String?) {
        showSuccess(s)
    }

    /**
     * Ends the pull-to-refresh spinner started by the swipe gesture set up in onCreateView.
     */
    override fun showLoading() {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Detaches and drops the presenter in onDestroy rather than onDestroyView, so it outlives view
     * recreation while the fragment instance lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter?.detachView()
        }
        presenter = null
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * A null list hides the offers title and list, while an empty non-null list still shows both.
     * The adapter is built once and then updated in place, and the presenter's listener is
     * reassigned on every call so taps reach whichever presenter currently exists.
     */
    override fun showOffers(list: ArrayList<OfferData>?) {
        if (list != null) {
            if (offersAdapter == null) offersAdapter =
                OffersAdapter(list, TwidApplication.getInstance()) else offersAdapter?.updateOffers(list)
            offersAdapter?.listener = presenter?.homeListener
            offersList?.adapter = offersAdapter
            offersTitleText?.visibility = VISIBLE
            offersList?.visibility = VISIBLE
        } else {
            offersTitleText?.visibility = GONE
            offersList?.visibility = GONE
        }
    }

    /**
     * Ends the loading skeleton: stops and hides the shimmer started in onCreateView or onRefresh
     * and reveals the real content layout.
     */
    override fun clearOffers() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = GONE
        listLayout?.visibility = VISIBLE
    }

    /**
     * Undoes onResume: stops the shimmer, unregisters the city receiver and cancels pending banner
     * advances so nothing updates views while paused. hostActivity must be non-null here or `!!`
     * throws.
     */
    override fun onPause() {
        super.onPause()
        shimmerContainer?.stopShimmer()
        LocalBroadcastManager.getInstance(hostActivity!!).unregisterReceiver(cityReceiver)
        handler.removeCallbacks(autoScrollTask)
    }

    /**
     * The notification bell sends code 4, while the history link and the expire button both send
     * 12 and so open the same destination. Clicks on any other view are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.notification -> callback?.onValueRemoved(
                4,
                null
            )
            R.id.view_history -> callback?.onValueRemoved(
                12,
                null
            )
            R.id.expire_button -> callback?.onValueRemoved(
                12,
                null
            )
            else -> {
            }
        }
    }

    /**
     * Singleton listener used as the OK action of the review popup; being an object it captures no
     * fragment state.
     */
    object DismissClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            DialogManager.getInstance().dismissDialog()
        }
    }

    /**
     * Dismissal is delegated to BaseFragment's dismissPopup.
     */
    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * Each resume reports code 206 with R.id.home to the host, styles the status bar, makes sure a
     * presenter exists, tells it loading has ended, and clears appCache's session id and subtitle
     * before fetchData runs.
     */
    override fun onResume() {
        super.onResume()
        // Paired with unregisterReceiver in onPause; the filter matches only the action "city".
        LocalBroadcastManager.getInstance(hostActivity!!).registerReceiver(
            cityReceiver,
            IntentFilter("city")
        )
        callback?.onValueChanged(206, R.id.home)
        AppUtils.getInstance().setStatusBarStyle(hostActivity, true)
        // onCreateView normally creates the presenter; this covers the case where it has been
        // cleared.
        if (presenter == null) presenter = HomePresenter(this, activity as Activity)
        presenter?.onLoadingEnd()
        appCache.setSessionId(null)
        appCache.setSubtitle(null)
        fetchData()
    }

    /**
     * Opens a notification left pending while no one was signed in (a push or deep link that
     * arrived before login), now that Home is showing; MainActivity clears it once handled.
     */
    private fun fetchData() {
        showPendingNotification()
    }

    /**
     * Warnings are written into the location text rather than shown as a dialog.
     */
    override fun showWarning(s: String?) {
        locationText?.setText(s)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Handles banner clicks, because showTransactions gives the banner adapter this fragment as
     * listener, and category icon clicks. The payload is cast according to viewId, so a mismatched
     * payload throws ClassCastException, and unknown view ids are ignored.
     */
    override fun onItemUpdated(viewId: Int, data: Any?) {
        when (viewId) {
            R.id.clickView -> {
                val data = data as LastTransactionSummary
                // A banner with redirect data navigates through code 215 with the converted
                // NotificationMessage, and nothing happens when conversion yields null. Without
                // redirect data the banner triggers an offline checkout request instead.
                if (data.redirect_message_data != null) {
                    if (AppUtils.getInstance()
                            .toNotificationMessage(data.redirect_message_data) != null
                    ) {
                        callback?.onValueChanged(
                            215,
                            AppUtils.getInstance()
                                .toNotificationMessage(data.redirect_message_data)
                        )
                    }
                } else {
                    // Assembles the checkout from device identity, the stored user's id and token,
                    // current location, the cached city and area, and the banner's payment
                    // summary.
                    val offlineCheckoutReq = OfflineCheckoutReq()
                    offlineCheckoutReq.unique_id = AppUtils.getInstance().getAndroidId(hostActivity)
                    offlineCheckoutReq.app_version = AppUtils.getInstance().getAppVersion(hostActivity)
                    offlineCheckoutReq.os = AppUtils.getInstance().getPlatformName()
                    offlineCheckoutReq.version = AppUtils.getInstance().getSdkVersion()
                    offlineCheckoutReq.customer_id = PrefManager.getInstance().getUser()?.customer_id
                    offlineCheckoutReq.auth_token = PrefManager.getInstance().getUser()?.token
                    offlineCheckoutReq.latitude = LocationHelper(hostActivity).getLatitude()
                    offlineCheckoutReq.longitude = LocationHelper(hostActivity).getLongitude()
                    offlineCheckoutReq.city = LocationHelper(hostActivity).getLocality()
                    offlineCheckoutReq.city_id = AppCache.getInstance().getCity()?.id
                    offlineCheckoutReq.area_id = AppCache.getInstance().getArea()?.id
                    offlineCheckoutReq.brand_id = data.paymentSummaryData?.brandId
                    offlineCheckoutReq.bill_amount = data.paymentSummaryData?.billAmount
                    offlineCheckoutReq.offer_ids = ""
                    offlineCheckoutReq.voucher_ids =
                        data.paymentSummaryData?.getVoucherIds().toString()
                    offlineCheckoutReq.brand_points_redeemed =
                        data.paymentSummaryData?.brandPointsRedeemed
                    offlineCheckoutReq.all_points_redeemed =
                        data.paymentSummaryData?.allPointsRedeemed
                    offlineCheckoutReq.brand_amount_redeemed =
                        data.paymentSummaryData?.brandAmountRedeemed
                    offlineCheckoutReq.all_amount_redeemed =
                        data.paymentSummaryData?.getAllAmountRedeemed()
                    offlineCheckoutReq.online_precheckout_id =
                        data.paymentSummaryData?.onlinePrecheckoutId
                    offlineCheckoutReq.payment_method =
                        data.paymentSummaryData?.getPaymentMethod()
                    offlineCheckoutReq.transaction_id = data.paymentSummaryData?.transactionId
                    // Wrapped as request type 23 and handed to the host under code 18; this
                    // fragment does not send it itself.
                    val request = ApiRequest()
                    request.context = hostActivity
                    request.apiRequestData = offlineCheckoutReq
                    request.requestType = 23
                    callback?.onValueRemoved(18, request)
                }
            }
            R.id.image_icons -> {
                val data = data as CategoryListStaticData
                // The entry with id -2 does not navigate. It reloads the card adapter with every
                // cached home-page category except -2 entries and returns; for example, ids 1, -2,
                // 4 yield [1, 4]. A missing home page or list gives an empty list.
                if (data.id == -2) {
                    val membershipCards =
                        ArrayList<CategoryListStaticData?>()
                    val homePage = AppCache.getInstance().getHomePage()
                    val categoryList = homePage?.home_page?.category_list
                    if (categoryList != null) {
                        for (category in categoryList) {
                            if (category.id != -2) membershipCards.add(
                                category
                            )
                        }
                    }
                    cardsAdapter?.loadCategories(membershipCards, null)
                    return
                }
                // Routes by redirect_screen_id: listed ids are forwarded with no payload, and a
                // null or unlisted id does nothing. Inside each branch the id has matched a
                // literal, so it is non-null there and `!!` cannot fail.
                when (data.redirect_screen_id) {
                    1, 2, 3, 5, 7, 15, 16, 33 -> callback?.onValueRemoved(
                        data.redirect_screen_id!!,
                        null
                    )
                    6 -> {
                        // Web destinations need redirect_url; a null URL throws here before
                        // anything is forwarded.
                        val webViewRequest = WebViewRequest(data.title, data.redirect_url!!)
                        callback?.onValueRemoved(data.redirect_screen_id!!, webViewRequest)
                    }
                    10 -> callback?.onValueRemoved(10, null)
                    12 -> callback?.onValueRemoved(12, null)
                    // Passes the whole category item on as the payload.
                    51 -> callback?.onValueRemoved(51, data)
                    // Clears the cached auth token, refresh token and device id before forwarding
                    // code 23. The add button in onCreateView sends the same code without clearing
                    // them.
                    23 -> {
                        AppCache.getInstance().setAuthToken(null)
                        AppCache.getInstance().setRefreshToken(null)
                        AppCache.getInstance().setDeviceId(null)
                        callback?.onValueRemoved(data.redirect_screen_id!!, null)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each text becomes null if the card is null. A null or empty logo hides the logo view,
     * otherwise the logo is loaded into it. The button label comes from cached member info, not
     * from rewardsCard.
     */
    override fun showRewardsCard(rewardsCard: RewardsCard?) {
        if (myRewardsText != null) myRewardsText?.setText(rewardsCard?.title)
        if (balanceText != null) balanceText?.setText(rewardsCard?.balanceTitleText)
        if (moneyText != null) moneyText?.setText(rewardsCard?.balanceAmountText)
        if (pointsText != null) pointsText?.setText(rewardsCard?.balancePointsText)
        if (rewardsCard?.logo == null || rewardsCard.logo?.length == 0) rewardsLogo?.visibility =
            GONE else AppUtils.getInstance()
            .loadImage(hostActivity, rewardsCard?.logo, rewardsLogo)
        historyText?.text =
            AppCache.getInstance().getMemberInfo()?.homePage?.homePageRewardCard?.button?.text
        // Converts redirectMessageData on every tap and shows a notification only when conversion
        // succeeds; historyText must exist or `!!` throws.
        historyText!!.setOnClickListener(View.OnClickListener {
            if (AppUtils.getInstance()
                    .toNotificationMessage(rewardsCard?.redirectMessageData) != null
            ) {
                showNotification(
                    AppUtils.getInstance()
                        .toNotificationMessage(rewardsCard?.redirectMessageData) as NotificationMessage
                )
            }
        })
    }

    /**
     * Only wires a click on the earn-now panel; its text was already filled from cached member
     * info in onCreateView.
     */
    override fun showEarnNow(earnNow: EarnNow?) {
        earnNowLayout!!.setOnClickListener(View.OnClickListener {
            if (AppUtils.getInstance()
                    .toNotificationMessage(earnNow?.redirect_message_data) != null
            ) {
                showNotification(
                    AppUtils.getInstance()
                        .toNotificationMessage(earnNow?.redirect_message_data) as NotificationMessage
                )
            }
        })
    }

    /**
     * Pending advances are removed first, so repeated calls never stack two rotations on the
     * handler. A non-empty list posts the task at once, builds a new adapter with this fragment as
     * click listener and binds the dots after the adapter is set, while null or empty hides the
     * whole banner area.
     */
    override fun showTransactions(list: List<LastTransactionSummary>?) {
        handler.removeCallbacks(autoScrollTask)
        if (list != null && !list.isEmpty()) {
            bannerCount = list.size
            handler.post(autoScrollTask)
            homeViewPager?.visibility = VISIBLE
            dotsIndicator?.visibility = VISIBLE
            val adapter =
                SliderPagerAdapter(list, hostActivity)
            adapter.listener = this
            homeViewPager?.adapter = adapter
            dotsIndicator?.setViewPager(homeViewPager!!)
            homeViewPagerLayout?.visibility = VISIBLE
            AppUtils.getInstance()
                .setGradientBackground("#dae6e2", "#f7f9f8", homeViewPagerLayout)
        } else {
            homeViewPager?.visibility = GONE
            dotsIndicator?.visibility = GONE
            homeViewPagerLayout?.visibility = GONE
        }
    }

    /**
     * Mirrors showRewardsCard for the cash card: texts come from twidCash, a null or empty logo
     * hides the icon, and a tap on the earn-more text shows the converted notification when there
     * is one.
     */
    override fun showTwidCash(twidCash: TwidCash?) {
        if (twidCashText != null) twidCashText?.setText(twidCash?.title)
        if (earnBalanceText != null) earnBalanceText?.setText(twidCash?.balanceTitleText)
        if (earnMoneyText != null) earnMoneyText?.setText(twidCash?.balanceAmountText)
        if (twidCash?.logo == null || twidCash.logo?.length == 0) twidCashIcon?.visibility = GONE else AppUtils.getInstance()
            .loadImage(hostActivity, twidCash?.logo, twidCashIcon)
        earnMoreText!!.setOnClickListener(View.OnClickListener {
            if (AppUtils.getInstance()
                    .toNotificationMessage(twidCash?.redirectMessageData) != null
            ) {
                showNotification(
                    AppUtils.getInstance()
                        .toNotificationMessage(twidCash?.redirectMessageData) as NotificationMessage
                )
            }
        })
    }

    /**
     * Same click behaviour as showEarnNow, but attached to the spend-now panel.
     */
    override fun showEarnNowSummary(earnNow: EarnNow?) {
        spendNowLayout!!.setOnClickListener(View.OnClickListener {
            if (AppUtils.getInstance()
                    .toNotificationMessage(earnNow?.redirect_message_data) != null
            ) {
                showNotification(
                    AppUtils.getInstance()
                        .toNotificationMessage(earnNow?.redirect_message_data) as NotificationMessage
                )
            }
        })
    }

    /**
     * Shown only when a model with non-empty points arrives: for example, points "120" renders
     * "120 points" and the expiry text is " on " followed by expiry_date. Anything else hides the
     * whole expire row.
     */
    override fun showPointsExpiry(model: PointExpireModel?) {
        if (model != null && !TextUtils.isEmpty(model.points)) {
            if (expireText != null) expireText?.setText(" on " + model.expiry_date)
            if (pointText != null) pointText?.setText(model.points + " points")
            expireLayout?.visibility = VISIBLE
        } else expireLayout?.visibility = GONE
    }

    /**
     * Offer details go to the host under code 221.
     */
    override fun showOfferData(offerDetails: ViewOfferData) {
        callback?.onValueChanged(221, offerDetails)
    }

    /**
     * A null popup is ignored; otherwise it opens a one-button dialog with the popup's title and
     * description, and OK dismisses it.
     */
    override fun showReviewPopup(popup: ReviewPopup?) {
        if (popup != null) DialogManager.getInstance().showDialog(
            hostActivity,
            popup.title,
            popup.description,
            getString(R.string.ok),
            DismissClickListener
        )
    }

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    /**
     * Passes the presenter's view id and payload straight through to the host.
     */
    override fun showItem(viewId: Int, data: Any) {
        callback?.onValueRemoved(viewId, data)
    }

    /**
     * Works like showOffers, except the adapter is attached only when the list has none yet, so
     * later calls refresh the existing adapter through setCards.
     */
    override fun showMemberships(list: ArrayList<MembershipListFirstLogin>?) {
        if (list != null) {
            if (membershipAdapter == null) membershipAdapter =
                MembershipCardAdapter(list, TwidApplication.getInstance()) else membershipAdapter?.setCards(list)
            membershipAdapter?.listener = presenter?.homeListener
            if (myCardsList?.adapter == null) myCardsList?.adapter = membershipAdapter
            myCardsTitleText?.visibility = VISIBLE
            myCardsList?.visibility = VISIBLE
        } else {
            myCardsTitleText?.visibility = GONE
            myCardsList?.visibility = GONE
        }
    }

    /**
     * Returns early when there is no host. Non-null details fill the name, level, card number and
     * formatted totals, and null hides the customer panel. Separately from details, the
     * earn-and-spend slide plays once per AppCache lifetime: it needs hasLocation and an unset
     * premium flag, and then sets that flag so later calls skip it.
     */
    override fun showCustomerDetails(details: CustomerDetails?) {
        if (hostActivity == null) return
        if (details != null) {
            customerNameText?.text = details.customer_name
            cardTypeText?.text = details.level_data
            membershipNumberText?.text = details.twid_membership_card_no_data
            // Totals are converted with toString and inserted into the total_points and
            // total_value format strings.
            if (totalPointText != null) totalPointText?.text = String.format(
                getString(R.string.total_points),
                details.total_points_data.toString()
            )
            if (totalValueText != null) totalValueText?.text = String.format(
                getString(R.string.total_value),
                details.total_worth_data.toString()
            )
        } else {
            customerDetailsLayout?.visibility = GONE
        }
        // Chained animations: the slide shows the panel when it starts and attaches left_out when
        // it ends, and left_out hides the panel when it finishes.
        val slide = createSlideAnimation()
        val outSlide =
            AnimationUtils.loadAnimation(TwidApplication.getInstance(), R.anim.left_out)
        outSlide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                earnAndSpendLayout?.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                earnAndSpendLayout?.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                earnAndSpendLayout?.setAnimation(outSlide)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (AppCache.getInstance().hasLocation && !AppCache.getInstance().premium) {
            AppCache.getInstance().premium = true
            // setAnimation attaches the animation rather than starting it, unlike the swipe path
            // in onCreateView, which calls startAnimation.
            earnAndSpendLayout?.setAnimation(slide)
        }
    }

    /**
     * Seeds the binding from cached member info before any presenter data arrives, looks up views,
     * starts the shimmer placeholder that clearOffers later stops, and wires the listeners.
     * Returns the binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_home,
            container,
            false
        ) as FragmentHomeBinding
        rootView = binding.getRoot()
        binding.setHomePage(AppCache.getInstance().getMemberInfo()?.homePage)
        binding.setCustomerDetails(AppCache.getInstance().getMemberInfo()?.homePage?.customerDetails)
        binding.setEmailAccess(AppCache.getInstance().getMemberInfo()?.homePage?.emailAccess)
        binding.setSpendOffline(AppCache.getInstance().getMemberInfo()?.spendOfflinePage)
        trackScreen(3, "Home Screen")
        // Builds a fresh presenter on each view creation, whereas onResume only builds one when
        // none exists.
        presenter = HomePresenter(this, activity as Activity)
        customerNameText = rootView?.findViewById(R.id.customer_name)
        earnAndSpendLayout = rootView?.findViewById(R.id.earnandSpend)
        balanceText = rootView?.findViewById(R.id.Balance)
        customerDetailsScroll = rootView?.findViewById(R.id.customer_detials)
        moneyText = rootView?.findViewById(R.id.money)
        pointsText = rootView?.findViewById(R.id.Points)
        spendNowText = rootView?.findViewById(R.id.SpendNow_)
        historyText = rootView?.findViewById(R.id.history)
        twidIcon = rootView?.findViewById(R.id.twid_icon)
        twidCashText = rootView?.findViewById(R.id.twid_cash_text)
        earnBalanceText = rootView?.findViewById(R.id.Earn_Balance)
        earnMoneyText = rootView?.findViewById(R.id.Earn_money)
        earnMoreText = rootView?.findViewById(R.id.Earn_More)
        earnNowLayout = rootView?.findViewById(R.id.earnNowLayout)
        earnNowText = rootView?.findViewById(R.id.EarnNow)
        outletsText = rootView?.findViewById(R.id.outlets)
        twidCashIcon = rootView?.findViewById(R.id.twid_cash_rewards)
        viewMoreText = rootView?.findViewById(R.id.view_more)
        spendNowLayout = rootView?.findViewById(R.id.spendNowLayout)
        listLayout = rootView?.findViewById(R.id.listLayout)
        transactionText = rootView?.findViewById(R.id.transaction)
        customerDetailsLayout = rootView?.findViewById(R.id.customer_details)
        myRewardsText = rootView?.findViewById(R.id.myRewards)
        scanQrIcon = rootView?.findViewById(R.id.scanQr)
        payTextLayout = rootView?.findViewById(R.id.paytext)
        shimmerContainer = rootView?.findViewById(R.id.shimmer_view_container)
        shimmerContainer?.visibility = VISIBLE
        shimmerContainer?.startShimmer()
        swipeRefresh = rootView?.findViewById(R.id.swipeContainer)
        locationText = rootView?.findViewById(R.id.text_location)
        homeViewPagerLayout = rootView?.findViewById(R.id.home_viewPager_layout)
        cardTypeText = rootView?.findViewById(R.id.card_type)
        membershipNumberText = rootView?.findViewById(R.id.membership_number)
        addButton = rootView?.findViewById(R.id.button_add)
        cityNameText = rootView?.findViewById(R.id.city_name)
        dotsIndicator = rootView?.findViewById(R.id.dots_indicator)
        totalPointText = rootView?.findViewById(R.id.total_point)
        rewardsLogo = rootView?.findViewById(R.id.twid_logo_rewards)
        totalValueText = rootView?.findViewById(R.id.total_value)
        spendIcon = rootView?.findViewById(R.id.spend_icon)
        expireText = rootView?.findViewById(R.id.expire_text)
        pointText = rootView?.findViewById(R.id.text_point)
        earnIcon = rootView?.findViewById(R.id.earn_icon)
        homeViewPager = rootView?.findViewById(R.id.home_viewPager)
        expireButton = rootView?.findViewById(R.id.expire_button)
        viewHistoryText = rootView?.findViewById(R.id.view_history)
        expireLayout = rootView?.findViewById(R.id.expire_layout)
        offersTitleText = rootView?.findViewById(R.id.offers)
        myCardsTitleText = rootView?.findViewById(R.id.my_cards)
        offersList = rootView?.findViewById(R.id.offers_list)
        // Offers scroll horizontally and membership cards vertically; both layout managers get the
        // application context, not the activity.
        offersList?.setLayoutManager(
            AppUtils.getInstance()
                .getHorizontalLayoutManager(TwidApplication.getInstance())
        )
        myCardsList = rootView?.findViewById(R.id.my_cards_list)
        myCardsList?.setLayoutManager(
            AppUtils.getInstance()
                .getVerticalLayoutManager(TwidApplication.getInstance())
        )
        notificationIcon = rootView?.findViewById(R.id.notification)
        notificationIcon?.setOnClickListener(this)
        viewHistoryText?.setOnClickListener(this)
        expireButton?.setOnClickListener(this)
        // Icons and texts for the earn, spend and pay panels come straight from cached member
        // info, and null images are passed to loadImage as they are.
        AppUtils.getInstance().loadImage(
            hostActivity, appCache.getMemberInfo()?.cashback_transaction_summary?.earn_now?.image,
            earnIcon
        )
        AppUtils.getInstance().loadImage(
            hostActivity, appCache.getMemberInfo()?.cashback_transaction_summary?.spend_now?.image,
            spendIcon
        )
        AppUtils.getInstance().loadImage(
            hostActivity, appCache.getMemberInfo()?.homePage?.home_page_twid_pay?.card_type?.image,
            twidIcon
        )
        if (earnNowText != null) earnNowText?.setText(appCache.getMemberInfo()?.cashback_transaction_summary?.earn_now?.text)
        if (outletsText != null) outletsText?.setText(appCache.getMemberInfo()?.cashback_transaction_summary?.spend_now?.desc)
        if (transactionText != null) transactionText?.setText(appCache.getMemberInfo()?.cashback_transaction_summary?.earn_now?.desc)
        // Swiping right on the customer details strip reveals the earn-and-spend panel when it is
        // hidden, then removes this touch listener, so the reveal happens at most once per view.
        // Other directions only log.
        if (customerDetailsScroll != null) customerDetailsScroll?.setOnTouchListener(
            GestureTouchListener(
                activity,
                object : SwipeCallback {
                    override fun onSwipeUp() {
                        DebugLog.getInstance().log("onSwipeTop")
                    }

                    override fun onSwipeDown() {
                        DebugLog.getInstance().log("onSwipeBottom")
                    }

                    override fun onSwipeLeft() {
                        DebugLog.getInstance().log("onSwipeLeft")
                    }

                    override fun onSwipeRight() {
                        if (earnAndSpendLayout!!.visibility != VISIBLE) {
                            val slide = createSlideAnimation()
                            slide.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation) {
                                    earnAndSpendLayout?.visibility = VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animation) {}

                                override fun onAnimationRepeat(animation: Animation) {}
                            })
                            earnAndSpendLayout!!.startAnimation(slide)
                            customerDetailsScroll!!.setOnTouchListener(null)
                        }
                    }
                })
        )
        if (spendNowText != null) spendNowText?.setText(appCache.getMemberInfo()?.cashback_transaction_summary?.spend_now?.text)
        addButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.onValueRemoved(23, null)
            }
        })
        scanQrIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.onValueRemoved(43, null)
            }
        })
        // Pull-to-refresh asks the presenter to update the location, and showLoading later ends
        // the spinner.
        swipeRefresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.updateLocation()
            }
        })
        payTextLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.onValueRemoved(51, null)
            }
        })

        viewMoreText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.onValueRemoved(10, null)
            }
        })

        homeViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                DebugLog.getInstance().log(position)
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Any touch on the pager cancels the rotation until showTransactions posts it again.
        // Returning false leaves the touch to the pager, so manual swiping still works.
        homeViewPager?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                handler.removeCallbacks(autoScrollTask)
                return false
            }
        })

        return rootView
    }

    /**
     * Item clicks through this ViewCallback are ignored; banner and icon clicks arrive through
     * onItemUpdated.
     */
    override fun onViewClicked(position: Int?, data: Any?, view: View?) {}

    // The presenter calls this with whether unread notifications wait: the bell shows its unread mark.
    override fun setLoading(status: Boolean) {
        notificationIcon?.isActivated = status
    }

    /**
     * These HomeView hooks have no visible effect on this screen.
     */
    override fun hideLoading() {}

    override fun hideSkeleton() {}

    override fun showSuccess(s: String?) {}

    override fun showNotice(s: String?) {}

    // Shows the current banner, then advances (wrapping to the first) every 5 seconds
    private var autoScrollTask = object : java.lang.Runnable {
        override fun run() {
            // Trace with bannerCount 3: the pages requested run 0, 1, 2, 3 and then 0 again.
            // ViewPager clamps 3 to the last index, 2, and because the check follows
            // setCurrentItem, reaching bannerCount resets on the following run.
            homeViewPager?.setCurrentItem(currentPage)
            if (currentPage >= bannerCount) currentPage = 0
            else {
                currentPage += 1
            }
            // Reposts itself, so it keeps running until removeCallbacks is called with this same
            // Runnable.
            handler.postDelayed(this, 5000);
        }
    }

    /**
     * Only the Google sign-in request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == sign_in_request_code) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }

    }

    /**
     * getResult throws ApiException when sign-in did not succeed, and that ends the method
     * silently with no request sent. On success the request combines device, stored user and
     * location data with the account's id token, server auth code, photo, email and name, and is
     * sent as request type 49 through ServiceUpdateListner.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val gmailLoginRequest = GmailLoginRequest()
            gmailLoginRequest.unique_id = AppUtils.getInstance().getAndroidId(hostActivity)
            gmailLoginRequest.app_version = AppUtils.getInstance().getAppVersion(hostActivity)
            gmailLoginRequest.os = AppUtils.getInstance().getPlatformName()
            gmailLoginRequest.version = AppUtils.getInstance().getSdkVersion()
            gmailLoginRequest.customer_id = prefManager.getUser()?.customer_id
            gmailLoginRequest.auth_token = prefManager.getUser()?.token
            gmailLoginRequest.latitude = getLocationHelper(hostActivity).getLatitude()
            gmailLoginRequest.longitude = getLocationHelper(hostActivity).getLongitude()
            gmailLoginRequest.access_token = account?.idToken
            gmailLoginRequest.auth_code = account?.serverAuthCode
            gmailLoginRequest.profile_image_url = account?.photoUrl.toString()
            gmailLoginRequest.email = account?.email
            gmailLoginRequest.name = account?.displayName
            // dateOfBirth must be set before sign-in completes; a null value throws
            // NullPointerException, which the ApiException catch does not handle.
            gmailLoginRequest.dob =
                AppUtils.getInstance().formatDate(dateOfBirth!!, "yyyy-MM-dd")
            val request = ApiRequest()
            request.context = hostActivity
            request.apiRequestData = gmailLoginRequest
            request.requestType = 49
            ServiceUpdateListner.getInstance(hostActivity).passData(request)
        } catch (e: ApiException) {
            return
        }

    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment. Broadcasts with an empty
     * action are dropped, and the action is compared to "city" ignoring case.
     */
    class CityChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val bundle = intent.extras
            if (TextUtils.isEmpty(action)) return
            if (action.equals("city", true)) {

            }
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments bundle; its data comes from AppCache and the
         * presenter.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            return fragment
        }
    }
}
