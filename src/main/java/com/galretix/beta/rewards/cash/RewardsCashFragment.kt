/*
 * Runs a rewards screen with two balance cards, earn and spend shortcuts, a support chat entry and
 * a two-tab pager holding cash history and transaction history. onCreateView binds the views,
 * fills the header from the cached member info, shows a shimmer and starts a CashPresenter, which
 * then answers through the RewardsCashView callbacks. showLoader builds the pager once, and each
 * page change stores its index in selectedTab and asks the presenter for that tab's history. The
 * result callbacks pass data to a child fragment only while selectedTab still matches that child's
 * tab, so results for a tab the user has left are dropped.
 */
package com.galretix.beta.rewards.cash

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.tabs.TabLayout
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ItemCallback
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.CashbackDetail
import com.galretix.beta.model.EarnNow
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.RewardsCard
import com.galretix.beta.model.TwidCash
import com.galretix.beta.utils.DebugLog
import com.galretix.beta.utils.FragmentTabAdapter
import com.galretix.beta.utils.GestureTouchListener
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.SwipeCallback
import java.util.ArrayList

/**
 * Serves as the view for CashPresenter and as the ItemCallback handed to both history tabs.
 * onRetry and onError pass straight through to the base fragment's retry and error display.
 */
class RewardsCashFragment :BaseFragment(), RewardsCashView, ItemCallback {
    override fun onRetry() {
        retryLoad()
    }

    override fun onError(message: String?) {
       showError(message)
    }

    /**
     * Builds a fragment with no arguments; a jump to the second tab is requested afterwards
     * through setPendingTab.
     */
    companion object Factory {
        fun create(): RewardsCashFragment = RewardsCashFragment()
    }
    private lateinit var rootView: View
    /**
     * Created in onCreateView and shared with both history tabs through setCallbacks and bind. It
     * is null before then, so every ?. call on it is skipped until the view exists.
     */
    private var presenter: CashPresenter? = null
    /**
     * Built once in showLoader. Index 0 holds the CashHistoryFragment and index 1 the
     * TransactionHistoryFragment, and the casts in the result callbacks depend on that order.
     */
    private var pagerAdapter: FragmentTabAdapter? = null
    private var tabLayout:TabLayout? = null
    var viewPager: ViewPager? = null
    private var earnNowLayout: RelativeLayout? = null
    private var spendNowLayout: RelativeLayout? = null
    private var twidCashText: TextView? = null
    private var myRewardsText: TextView? = null
    private var pointsText: TextView? = null
    private var moneyText: TextView? = null
    private var historyText: TextView? = null
    private var balanceText: TextView? = null
    private var topLayout: RelativeLayout? = null
    private var logoIcon: ImageView? = null
    private var earnNowText: TextView? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private  var  transactionText:TextView? = null
    private  var  outletsText:TextView? = null
    private  var  cashRewardsIcon: ImageView? = null
    private var earnBalanceText:TextView? = null
    private var earnMoneyText:TextView?  = null
    private var  earnMoreText:TextView? = null
    private var supportIcon:ImageView? = null
    private var supportText:TextView? = null
    private var backIcon:ImageView? = null
    private var earnIcon:ImageView? = null
    private var toolbarTitle:TextView? = null
    private var spendIcon:ImageView? = null
    private var spendNowText:TextView? = null
    private var supportLayout: LinearLayout? = null
    /**
     * Index of the page whose history was last requested. onPageSelected sets it, and the result
     * callbacks read it to decide whether incoming data still belongs on screen; it starts at 0,
     * the cash history tab.
     */
    var selectedTab = 0
    /**
     * Read by showLoader; only the value 54 causes a delayed jump to the second tab, and it is
     * reset to 0 afterwards.
     */
    private var pendingTab = 0
    /**
     * Kept so that showLoader can remove the listener it added on an earlier call before adding a
     * new one. Without this, each repeated showLoader would stack another listener, and one page
     * change would fire several loadHistory calls.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Gets a swipe listener in onCreateView. Only a right swipe does anything: it reveals
     * earnAndSpendLayout.
     */
    var customerDetailsLayout:HorizontalScrollView? = null
    var earnAndSpendLayout:RelativeLayout? = null


    /**
     * The order matters: views are bound first, then the loading state is set, then the presenter
     * starts, and only then are listeners and cached texts applied.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.twid_rewards_cash, container, false)

        tabLayout = rootView.findViewById(R.id.cashbackhistory)
        viewPager = rootView.findViewById(R.id.viewpager)
        earnNowLayout = rootView.findViewById(R.id.earnNowLayout)
        spendNowLayout = rootView.findViewById(R.id.spendNowLayout)
        balanceText = rootView.findViewById(R.id.Balance)
        myRewardsText = rootView.findViewById(R.id.myRewards)
        topLayout = rootView.findViewById(R.id.top_layout)
        moneyText = rootView.findViewById(R.id.money)
        pointsText = rootView.findViewById(R.id.Points)
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        historyText = rootView.findViewById(R.id.history)
        backIcon = rootView.findViewById(R.id.back_icon)
        earnNowText = rootView.findViewById(R.id.EarnNow)
        logoIcon = rootView.findViewById(R.id.twid_logo_rewards)
        shimmerContainer = rootView.findViewById(R.id.shimmer_view_container)
        transactionText = rootView.findViewById(R.id.transaction)
        twidCashText = rootView.findViewById(R.id.twid_cash_text)
        cashRewardsIcon = rootView.findViewById(R.id.twid_cash_rewards)
        outletsText = rootView.findViewById(R.id.outlets)
        earnBalanceText = rootView.findViewById(R.id.Earn_Balance)
        earnMoneyText = rootView.findViewById(R.id.Earn_money)
        earnMoreText = rootView.findViewById(R.id.Earn_More)
        supportIcon = rootView.findViewById(R.id.support_icon)
        supportText = rootView.findViewById(R.id.support_text)
        earnIcon = rootView.findViewById(R.id.earn_icon)
        spendIcon = rootView.findViewById(R.id.spend_icon)
        spendNowText = rootView.findViewById(R.id.SpendNow_)
        supportLayout = rootView.findViewById(R.id.support_layout)
        customerDetailsLayout = rootView.findViewById(R.id.customer_detials)
        earnAndSpendLayout = rootView.findViewById(R.id.earnandSpend)
        // The shimmer stays visible and the top card stays hidden until showRewardsCard or
        // showTwidCash reports data.
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
        topLayout?.visibility = View.GONE
        // The presenter must exist before onLoadingStart, because its results come back through this
        // fragment's view callbacks.
        presenter = CashPresenter(this, activity)
        presenter?.onLoadingStart()

        // If getmActivity returns null, the tap does nothing.
        backIcon?.setOnClickListener { getmActivity()?.onBackPressed() }

        customerDetailsLayout?.setOnTouchListener(
            GestureTouchListener(
                requireContext(),
                object : SwipeCallback {
                    override fun onSwipeDown() {
                        DebugLog.d("onSwipeBottom")
                    }

                    override fun onSwipeLeft() {
                      DebugLog.d("onSwipeLeft")
                    }

                    override fun onSwipeUp() {
                      DebugLog.d("onSwipeTop")
                    }

                    // Reveals the layout only when it is GONE, slides it in with the left_enter
                    // animation, then removes the touch listener. The reveal therefore happens at
                    // most once per view, and any later swipe is ignored.
                    override fun onSwipeRight() {
                        if (earnAndSpendLayout!= null && earnAndSpendLayout?.visibility == View.GONE){
                            earnAndSpendLayout?.visibility = View.VISIBLE
                            val animation: Animation = AnimationUtils.loadAnimation(TwidApplication.getInstance(), R.anim.left_enter)
                            earnAndSpendLayout?.startAnimation(animation)
                            customerDetailsLayout!!.setOnTouchListener(null)

                        }

                    }

                }
            )
        )

       // The header texts and icons are read from the cached member info once, when the view is
       // created. If memberInfo or any nested part is null, the text set is null and that TextView
       // shows nothing.
       val name: String? = getAppCache().memberInfo?.cashback_transaction_summary?.title?.text
            toolbarTitle?.text = name
            AppUtils.loadImage(context,getAppCache()
                .memberInfo?.cashback_transaction_summary?.customer_support?.image,supportIcon)
            AppUtils.loadImage(context,getAppCache()
                .memberInfo?.cashback_transaction_summary?.earn_now?.image,earnIcon)
            AppUtils.loadImage(context,getAppCache()
                .memberInfo?.cashback_transaction_summary?.spend_now?.image,spendIcon)

            supportText?.text = getAppCache()
                .memberInfo?.cashback_transaction_summary?.customer_support?.text

       earnNowText?.text = getAppCache()
           .memberInfo?.cashback_transaction_summary?.earn_now?.text
       spendNowText?.text = getAppCache()
           .memberInfo?.cashback_transaction_summary?.spend_now?.text
       // outletsText takes spend_now's desc, while transactionText below takes earn_now's desc.
       outletsText?.text = getAppCache()
           .memberInfo?.cashback_transaction_summary?.spend_now?.desc
        transactionText?.text = getAppCache()
            .memberInfo?.cashback_transaction_summary?.earn_now?.desc

        // Opens support chat. It fills the Freshchat user from the cached customer details, then
        // shows conversations filtered by two tags that differ only in letter case, titled
        // all_orders. When the host activity is gone, a tap does nothing.
        supportLayout?.setOnClickListener {
            if (getmActivity() != null){
                AppUtils.initFreshchat()
                val freshchat = Freshchat.getInstance(getmActivity()!!)
                val user = freshchat.user
                user.setFirstName(getAppCache().userData?.customer_details?.firstname)
                user.setLastName(getAppCache().userData?.customer_details?.lastname)
                user.setEmail(getAppCache().userData?.customer_details?.email)
                user.setPhone("+91", getAppCache().userData?.customer_details?.mobile)
                freshchat.setUser(user)
                val tags: MutableList<String> = ArrayList()
                (tags as ArrayList<String>).add("all_orders")
                (tags as ArrayList<String>).add("All_orders")
                val conversationOptions = ConversationOptions().filterByTags(tags, "all_orders")
                Freshchat.showConversations(context as Context, conversationOptions)
            }
        }

        return rootView
    }


    /**
     * Only registers the click handler. When the redirect data does not convert to a
     * NotificationMessage, a click does nothing.
     */
    override fun showEarnNow(earnNow: EarnNow?) {
            earnNowLayout!!.setOnClickListener {
                if (AppUtils.toNotificationMessage(earnNow?.redirect_message_data) != null) {
                    val notificationMessage =
                        AppUtils.toNotificationMessage(earnNow?.redirect_message_data)!!
                    showNotification(notificationMessage)
                }
            }
    }

    /**
     * An item removal whose position equals selectedTab makes the presenter reload that tab. The
     * reload answers again through the cash or transaction callbacks, and any other position is
     * ignored.
     */
    override fun onItemRemoved(position: Int) {
        if (position == selectedTab) {
            presenter?.loadHistory(selectedTab)
        }
    }

    /**
     * Adds a page of cash history to tab 0 after hiding its load-more shimmer. It is ignored while
     * tab 1 is selected.
     */
    override fun showCashbackDetails(cashbackDetails:List<CashbackDetail>?) {
        if (selectedTab == 0) {
            // The cast relies on the cash history fragment being added first in showLoader.
            val fragment = pagerAdapter?.getItem(0) as CashHistoryFragment
            fragment.hideLoadMoreShimmer()
            (pagerAdapter?.getItem(0) as CashHistoryFragment).appendItems(cashbackDetails)
        }
    }

    override fun onMessage(message: String?) {
         showMessage(message)
    }

    /**
     * Called by the presenter. The adapter and both child fragments are created only on the first
     * call, and presenter.onLoadingEnd runs once for each tab added. Both tab titles use !!, so
     * the cached row1_left and row1_right texts must be present or a NullPointerException is
     * thrown.
     */
    override fun showLoader()
    {
        if (pagerAdapter == null) {
            pagerAdapter = FragmentTabAdapter(childFragmentManager)

            val cashHistory = CashHistoryFragment()
            presenter?.onLoadingEnd()
            cashHistory.setCallbacks(presenter, this)
            pagerAdapter?.addFragment(
                cashHistory, getAppCache().memberInfo?.cashback_transaction_summary?.row1_left?.text!!
            )

            val transactionHistory = TransactionHistoryFragment()
            presenter?.onLoadingEnd()
            transactionHistory.bind(presenter,this)
            pagerAdapter?.addFragment(
                transactionHistory, getAppCache().memberInfo?.cashback_transaction_summary?.row1_right?.text!!
            )

        }
        // These steps run again on every call, reusing the same adapter after the first call.
        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager, true)
        // The 200 ms delay lets the pager settle after its adapter is set. Resetting pendingTab to
        // 0 stops a later showLoader call from jumping again.
        if (pendingTab == 54) {
            Handler().postDelayed({
                viewPager?.currentItem = 1
                setInitialTab(0)
            }, 200)

        }

        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener  {
            // selectedTab is updated before the load, so the results for the new page pass the
            // selectedTab checks in the callbacks.
            override fun onPageSelected(position: Int) {
                selectedTab = position
                presenter?.loadHistory(selectedTab)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }
        }.also { viewPager?.addOnPageChangeListener(it) }

        // Loads the page already on screen, because ViewPager does not call onPageSelected for the
        // initial page.
        presenter?.loadHistory(selectedTab)
    }

    /**
     * Takes effect on the next showLoader call, and only the value 54 causes the jump to the
     * second tab.
     */
    fun setPendingTab(nudge: Int) {
        pendingTab = nudge
    }

    override fun appendCashbackDetails(cashbackDetails: List<CashbackDetail>?) {
        // Used only while tab 0 is selected; this replaces the list, whereas showCashbackDetails
        // appends to it.
        if (selectedTab == 0) {
            (pagerAdapter?.getItem(0) as CashHistoryFragment).hideShimmer()
            (pagerAdapter?.getItem(0) as CashHistoryFragment).setupAdapter(cashbackDetails)
        }
    }

    /**
     * Works alongside appendTransactions: both reveal tab 1's content, but this method hands the
     * list to updateTransactions and the other hands it to the child's showTransactions. Both are
     * ignored unless tab 1 is selected.
     */
    override fun showTransactions(transactions: ArrayList<NewTransactionStatus>?) {
        if(selectedTab == 1){
            (pagerAdapter?.getItem(1) as TransactionHistoryFragment).showContent()
            (pagerAdapter?.getItem(1) as TransactionHistoryFragment).updateTransactions(transactions)
        }
    }

    /**
     * Lets the presenter close the current popup through the base fragment.
     */
    override fun onDismiss2(){
        dismissPopup()
    }

    override fun appendTransactions(transactions: ArrayList<NewTransactionStatus>?) {
        if(selectedTab == 1){
            (pagerAdapter?.getItem(1) as TransactionHistoryFragment).showContent()
            (pagerAdapter?.getItem(1) as TransactionHistoryFragment).showTransactions(transactions)
        }
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Writes the same field as setPendingTab. The delayed jump in showLoader calls it with 0 so
     * that the jump happens once.
     */
    fun setInitialTab(pageNumber: Int) {
        pendingTab = pageNumber
    }

    /**
     * Picks the child by selectedTab rather than by the currentTab argument: 0 shows the cash
     * history empty state, and any other value shows the transaction history one.
     */
    override fun showEmptyState(currentTab: Int) {
        if(selectedTab == 0){
            (pagerAdapter?.getItem(0) as CashHistoryFragment).showEmptyState()
        }else{
            (pagerAdapter?.getItem(1) as TransactionHistoryFragment).showEmptyState()
        }
    }

    /**
     * Fills the rewards card and hides the shimmer. A null or empty logo hides logoIcon instead of
     * loading an image. historyText takes its label from the home page reward card in the cache,
     * not from rewards. Tapping it follows the rewards redirect data when that data converts to a
     * NotificationMessage.
     */
    override fun showRewardsCard(rewards: RewardsCard?) {
        myRewardsText?.text = rewards?.title
        balanceText?.text = rewards?.balanceTitleText
        moneyText?.text = rewards?.balanceAmountText
        pointsText?.text = rewards?.balancePointsText
        shimmerContainer?.startShimmer()
        // Both showRewardsCard and showTwidCash hide the shimmer, so whichever result arrives first
        // reveals the top card.
        shimmerContainer?.visibility = View.GONE
        topLayout?.visibility = View.VISIBLE
        if (rewards?.logo.isNullOrEmpty())
            logoIcon?.visibility = View.GONE
        else
            AppUtils.loadImage(context,
                rewards?.logo,logoIcon)
        historyText?.text = AppCache.getInstance().memberInfo?.homePage?.homePageRewardCard?.row1_left?.text
        historyText!!.setOnClickListener {
            if(AppUtils.toNotificationMessage(rewards?.redirectMessageData) != null){
                val notificationMessage = AppUtils.toNotificationMessage(
                    rewards?.redirectMessageData
                )!!
                showNotification(notificationMessage)
            }
        }
    }

    /**
     * Fills the cash card in the same way as showRewardsCard: texts, a logo that is hidden when
     * empty, and an Earn More click that follows the redirect data. Because both cards hide the
     * same shimmer, the order in which they arrive does not matter.
     */
    override fun showTwidCash(cash: TwidCash?) {
        twidCashText?.text = cash?.title
        earnBalanceText?.text = cash?.balanceTitleText
        earnMoneyText?.text = cash?.balanceAmountText
        shimmerContainer?.visibility = View.GONE
        topLayout?.visibility = View.VISIBLE
        if (cash?.logo.isNullOrEmpty())
            cashRewardsIcon?.visibility = View.GONE
        else
            AppUtils.loadImage(context,cash?.logo,
                cashRewardsIcon)
        earnMoreText!!.setOnClickListener {
            if(AppUtils.toNotificationMessage(cash?.redirectMessageData) != null){
                val notificationMessage =
                    AppUtils.toNotificationMessage(cash?.redirectMessageData)!!
                showNotification(notificationMessage)
            }
        }
    }

    /**
     * Takes an EarnNow like showEarnNow. The click on spendNowLayout follows its redirect data and
     * does nothing when that data does not convert.
     */
    override fun showSpendNow(earnNow: EarnNow?) {
        spendNowLayout!!.setOnClickListener {
            if(AppUtils.toNotificationMessage(earnNow?.redirect_message_data) != null){
                val notificationMessage = AppUtils.toNotificationMessage(
                    earnNow?.redirect_message_data
                )!!
                showNotification(notificationMessage)
            }
        }
    }

    /**
     * Shows the in-app popup the presenter sends, through the base fragment.
     */
    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onRefresh() {

    }

    override fun onEmptyState() {
    }

    /**
     * Exposes the presenter, which stays null until onCreateView has run.
     */
    fun getPresenter(): CashPresenter? = presenter
}
