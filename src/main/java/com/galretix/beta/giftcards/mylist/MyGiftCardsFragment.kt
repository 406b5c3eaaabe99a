/*
 * Shows the user's gift cards by handing the fetch to MyGiftCardsPresenter and answering its
 * callbacks through MyGiftCardsView. onCreateView finds the views, creates the presenter,
 * registers it as the service listener and sends the list request. The presenter then calls
 * onRefresh to start the shimmer, onEmptyState to stop it, and showGiftCards with either the cards
 * or null. A non-empty list fills the recycler and hides the empty layout. A null or empty list
 * shows the empty layout, with texts taken from the cached member info.
 */
package com.galretix.beta.giftcards.mylist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentMyGiftCardsListBinding
import com.galretix.beta.giftcards.adapter.GiftCardListAdapter
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.utils.AppUtils

import java.util.ArrayList

class MyGiftCardsFragment : BaseFragment(), MyGiftCardsView {

    private var emptyLayout: RelativeLayout? = null

    /**
     * Created for the first non-empty list and reused after that, with only its cards replaced.
     */
    private var adapter: GiftCardListAdapter? = null

    private var recyclerView: RecyclerView? = null

    private var homeIcon: ImageView? = null
    private var imageIcon: ImageView? = null
    private var titleText: TextView? = null

    private var descText: TextView? = null

    private var selectButton: Button? = null

    /**
     * Created in onCreateView, so the null-safe calls on it do nothing before the view exists.
     */
    private var presenter: MyGiftCardsPresenter? = null

    private var shimmerLayout: ShimmerFrameLayout? = null

    companion object {
        /**
         * Returns a new fragment with no arguments set.
         */
        fun create(): MyGiftCardsFragment {
            return MyGiftCardsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_my_gift_cards_list, container, false) as FragmentMyGiftCardsListBinding
        val view: View = binding.root;
        binding.voucherCode = "My Gift Cards"
        trackScreen(33, "My Gift Cards");

        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.gift_list);
        val add_gift: Button? = view.findViewById(R.id.add_gift);
        recyclerView?.setLayoutManager(AppUtils.helper.getLayoutManager(hostActivity));
        titleText = view.findViewById(R.id.text_title)
        descText = view.findViewById(R.id.text_desc)
        selectButton = view.findViewById(R.id.button_select)
        // The select button stays hidden both here and in the empty state; only its text is ever
        // set.
        selectButton?.visibility = View.GONE

        shimmerLayout = view.findViewById(R.id.shimmer_view_container)
        homeIcon = view.findViewById(R.id.home_icon)
        imageIcon = view.findViewById(R.id.image_icon)

        // The presenter must exist before onLoadingStart registers it as listener, and
        // registration comes before the request is passed on, so the listener is in place when the
        // request is sent.
        presenter = MyGiftCardsPresenter(this, hostActivity)

        presenter?.onLoadingStart()
        presenter?.requestGiftCards()

        homeIcon?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                hostActivity?.onBackPressed()
            }
        })
        return view
    }

    /**
     * Ignores i and passes the object to the value callback as a removal with code 34; the
     * presenter calls this for row background clicks.
     */
    override fun onEvent(i: Int, o: Any?) {
        getValueCallback()?.onValueRemoved(34, o)
    }

    override fun showGiftCards(list: ArrayList<GiftCardListResponse>?) {
       // Only a non-null list with at least one card reaches the recycler; null and empty both
       // fall through to the empty state.
       if (list != null && list.size > 0) {

            if (adapter == null) {
                adapter = GiftCardListAdapter(list, hostActivity)
            } else {
                // The existing adapter takes the new list; it is set on the recycler again below
                // either way.
                adapter?.cards = list
            }
            emptyLayout?.visibility = View.GONE;

            // Row clicks go to the presenter's onItemUpdated, which sends background-row clicks
            // back here through onEvent.
            adapter?.clickListener = presenter?.asBaseView()
            recyclerView?.adapter = adapter
            recyclerView?.visibility = View.VISIBLE;

        } else {
           emptyLayout?.visibility = View.VISIBLE;
           // The texts come from memberInfo.no_gift_cards, and any null along that chain leaves
           // the text null.
           titleText?.text =   getAppCache().memberInfo?.no_gift_cards?.row1?.text
           descText?.text =  getAppCache().memberInfo?.no_gift_cards?.row2?.text
           selectButton?.text = getAppCache().memberInfo?.no_gift_cards?.button?.text
           selectButton?.visibility = View.GONE;
           imageIcon?.setImageResource(R.drawable.ic_shape_no_giftcard);
            recyclerView?.visibility = View.GONE;

        }
    }

    override fun onRefresh() {
        // Called by the presenter just before the list request is handed to the service.
        shimmerLayout?.visibility = View.VISIBLE
        shimmerLayout?.startShimmer()
    }

    /**
     * The presenter calls this when a failure message counts as a no-internet error.
     */
    override fun onRetry() {
        retryLoad()
    }

    override fun onError(message: String?) {

    }

    /**
     * Called after every success that passes the notification check, and on a generic failure, so
     * the shimmer stops in both cases.
     */
    override fun onEmptyState() {
        shimmerLayout?.stopShimmer()
        shimmerLayout?.visibility = View.GONE
    }

    override fun onPopup(inApp_popup: InAppPopup) {
        showInAppPopup(inApp_popup)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onDismiss2() {
        dismissPopup()
    }


    override fun onResume() {
        super.onResume()
        // Registers the presenter as the service listener again each time the fragment resumes.
        presenter?.onLoadingEnd()
        // The status bar is updated only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils.helper.updateStatusBar(hostActivity, true)
        }
    }
}
