/*
 * Shows the user's membership cards in a list, with a shimmer placeholder while loading, an
 * empty-state layout when no list arrives, and swipe-to-refresh. The layout is inflated once and
 * kept in rootView, so view lookups, listeners and the presenter are set up only on the first
 * onCreateView. Each onResume shows the shimmer and calls presenter.onLoadingEnd, which registers
 * the presenter for network responses and sends the list request. The presenter answers through
 * the MyCardsView callbacks such as showCards, onEmptyState and hideRefresh. Taps on cards and on
 * the add button go through the presenter, which hands the resulting actions back through onAction
 * to the value callback.
 */
package com.galretix.beta.membercards

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fashalot.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentMyMembershipCardsBinding
import com.galretix.beta.home.adapters.MembershipCardAdapter
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.ReviewPopup
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager
import java.util.ArrayList

class MyCardsFragment : BaseFragment(), MyCardsView, View.OnClickListener {
    /**
     * Set only on first inflation; the safe calls elsewhere do nothing while it is still null.
     */
    var presenter: MyCardsPresenter? = null
        private set
    private var pullLayout: LinearLayout? = null
    private var cardList: RecyclerView? = null
    private var rootView: View? = null
    /**
     * Built from the first non-null list and then reused, with later lists passed in through
     * setCards.
     */
    private var adapter: MembershipCardAdapter? = null
    private var shimmer_view_container: ShimmerFrameLayout? = null
    private var empty_layout: RelativeLayout? = null
    private var image_icon: ImageView? = null
    private var text_title: TextView? = null
    private var text_desc: TextView? = null
    private var add_card: TextView? = null
    private var home_icon: ImageView? = null
    private var button_select: Button? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Only the empty-state button is registered with this listener; it leaves the screen through
     * the activity's back handling.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.button_select) {
            val activity = getBaseActivity()
            activity?.onBackPressed()
        }
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onNotification(notification: NotificationMessage) {
        showNotification(notification)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    /**
     * Runs on every return to the screen, so the list is reloaded each time. onLoadingEnd calls
     * view.onRefresh again, so showing the shimmer twice is harmless.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
        presenter?.onLoadingEnd()
        // Clears any brand picked on a later screen so it does not carry over.
        getAppCache().setSelectedBrand(null)
        getValueCallback()?.onValueChanged(206, R.id.my_cards)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setSystemFlagLightStatusBar(getBaseActivity(), true)
        }
    }

    override fun onError(message: String?) {
        showError(message)
    }

    /**
     * The presenter calls this after every response that is not handled as a redirect
     * notification. It only removes the shimmer; showCards decides whether the list or the empty
     * layout appears.
     */
    override fun onEmptyState() {
        shimmer_view_container?.stopShimmer()
        shimmer_view_container?.visibility = View.GONE
    }

    override fun onAction(type: Int, modelObject: Any?) {
        getValueCallback()?.onValueRemoved(type, modelObject)
    }

    /**
     * Stops the swipe spinner that the user started.
     */
    override fun hideRefresh() {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * A null popup shows nothing.
     */
    override fun showReviewPopup(message: ReviewPopup?) {
        if (message != null) {
            DialogManager
                    .showDialog(getBaseActivity(), message.title, message.description, getString(R.string.ok), DismissClickListener )
        }
    }

    override fun onRetry() {
        retryLoad()
    }

    /**
     * Hides the list behind the shimmer until showCards or onEmptyState runs.
     */
    override fun onRefresh() {
        shimmer_view_container?.visibility = View.VISIBLE
        shimmer_view_container?.startShimmer()
        cardList?.visibility = View.GONE
    }

    /**
     * A single shared listener used as the OK action of the review dialog; it closes every dialog
     * that DialogManager holds.
     */
    object DismissClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            DialogManager
                    .dismissAll()
        }
    }

    override fun onPopup(inAppPopUp: InAppPopup) {
        showPopup(inAppPopUp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // onCreateView can run again when the fragment comes back from the back stack. Reusing
        // rootView keeps the adapter, the listeners and the same presenter.
        if (rootView == null) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_my_membership_cards, container, false) as FragmentMyMembershipCardsBinding
            rootView = binding.root
            binding.title = getAppCache().memberInfo?.myMembershipPage?.row?.text
            binding.page = getAppCache().memberInfo?.myMembershipPage
            // Tracked only on first inflation, because the block is skipped once rootView exists.
            trackScreen(5, "My Card Screen")
            pullLayout = rootView?.findViewById(R.id.pullLayout)
            cardList = rootView?.findViewById(R.id.card_list)
            val loader = getPrefManager()
            // True means the pull-to-refresh hint has not been seen yet.
            val isShownLoader = loader.pullToRefresh
            // The pull hint is shown once for a few seconds, then remembered as seen
            if (isShownLoader!!) {
                // After 3000 ms the hint is hidden and the preference is set to false, so later
                // inflations hide it at once.
                Handler().postDelayed({
                    pullLayout?.visibility = View.GONE
                    getPrefManager().setPullToRefresh(false)
                }, 3000)
            } else
                pullLayout?.visibility = View.GONE
            shimmer_view_container = rootView?.findViewById(R.id.shimmer_view_container)
            // Shows the shimmer right away, before any request has been made.
            onRefresh()
            empty_layout = rootView?.findViewById(R.id.empty_layout)
            image_icon = rootView?.findViewById(R.id.image_icon)
            add_card = rootView?.findViewById(R.id.add_card)
            text_title = rootView?.findViewById(R.id.text_title)
            home_icon = rootView?.findViewById(R.id.home_icon)
            swipeRefresh = rootView?.findViewById(R.id.swipeContainer)
            home_icon?.visibility = View.GONE
            text_desc = rootView?.findViewById(R.id.text_desc)
            button_select = rootView?.findViewById(R.id.button_select)
            button_select?.setOnClickListener(this)
            cardList?.layoutManager = AppUtils.getManagerVertical(getBaseActivity())
            // The presenter keeps this fragment as its view and the host activity for building
            // requests.
            presenter = MyCardsPresenter(this, activity as Activity)
            presenter?.onLoadingStart()
            add_card?.text = getAppCache().memberInfo?.myMembershipPage?.button?.text
            // The presenter turns this tap into onAction(23, null), which reaches the value
            // callback.
            add_card?.setOnClickListener { presenter?.onItemUpdated(R.id.add_card, null) }
            text_title?.text = getAppCache().memberInfo?.myMembershipPage?.noData?.row1?.text
            text_desc?.text = getAppCache().memberInfo?.myMembershipPage?.noData?.row2?.text
            button_select?.text = getAppCache().memberInfo?.myMembershipPage?.noData?.button?.text
            image_icon?.setImageResource(R.drawable.ic_no_card_copy)
            // Both the swipe gesture and a tap on the hint send the request with the refresh flag
            // set.
            swipeRefresh?.setOnRefreshListener {
                presenter?.refresh()
            }
            pullLayout?.setOnClickListener { presenter?.refresh() }
        }
        // Runs on every onCreateView, including when the cached view is reused, so no bank or
        // brand selection survives.
        getAppCache().selectedBank = null
        getAppCache().setSelectedBrand(null)
        return rootView
    }

    /**
     * Only null shows the empty layout. A non-null list, even an empty one, shows the list view
     * and the add button.
     */
    override fun showCards(cards: ArrayList<MembershipListFirstLogin>?) {
        if (cards != null) {
            if (adapter == null) {
                adapter = MembershipCardAdapter(cards, getBaseActivity() as Context)
            } else {
                adapter?.setCards(cards)
            }
            // Reassigned on each call so that adapter callbacks reach the current presenter.
            adapter?.listener = presenter?.asListener()
            // The adapter is attached once; after that, setCards updates it in place.
            if (cardList?.adapter == null) cardList?.adapter = adapter
            cardList?.visibility = View.VISIBLE
            empty_layout?.visibility = View.GONE
            add_card?.visibility = View.VISIBLE
            shimmer_view_container?.visibility = View.GONE
        } else {
            // This branch does not stop the shimmer. On failure the presenter calls onEmptyState
            // before showCards(null), which stops it.
            pullLayout?.visibility = View.GONE
            add_card?.visibility = View.GONE
            cardList?.visibility = View.GONE
            empty_layout?.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): MyCardsFragment {
            return MyCardsFragment()
        }
    }


}
