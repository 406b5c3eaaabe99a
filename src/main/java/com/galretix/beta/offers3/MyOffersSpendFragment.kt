/*
 * Shows one brand's offers in a scrolling list, with a shimmer placeholder until data arrives.
 * onCreateView inflates the layout, fills the header texts from cached member info, looks up the
 * views, starts the shimmer and asks a ProfilePresenter to load offers for the brand held in the
 * companion object. The presenter answers through the NotificationView methods: showOffers swaps
 * the shimmer for either the list or an empty-state panel, and the other callbacks pass errors,
 * messages, popups and notifications on to showError, showMessage, showPopup and showNotification.
 */
package com.galretix.beta.offers3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.OffersListBaseBinding
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.OfferList
import com.galretix.beta.model.OfferListData
import com.galretix.beta.offers.OfferAdapter
import com.galretix.beta.utils.AppUtils

class MyOffersSpendFragment : BaseFragment(), NotificationView {


    /**
     * The presenter calls this when a failure response is recognised as a no-internet error.
     */
    override fun onRetry() {
        retryLoad()
    }

    override fun onError(data: String?) {
        showError(data)
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(data: String?) {
        showMessage(data)
    }

    /**
     * This writes the companion-object field, so the value is shared by every instance of this
     * fragment and must be set before onCreateView reads it to start the load.
     */
    fun setBrandId(brandId: Int) {
        MyOffersSpendFragment.brandId = brandId
    }

    companion object {
        fun newInstance(): MyOffersSpendFragment {
            return MyOffersSpendFragment()
        }

        // Brand whose offers are requested when the view is created
        private var brandId: Int? = null
    }

    /**
     * The presenter calls this right after onMessage when a failure reports a false or missing
     * login status.
     */
    override fun onDismiss2() {
        dismissPopup()
    }


    /**
     * ProfilePresenter.loadOffers calls this at the start of every load, and this screen does
     * nothing then.
     */
    override fun onRefresh() {

    }


    /**
     * Offer-row clicks arrive here from the presenter as id 11 with a ViewOfferData, and are
     * passed unchanged to callback's onValueRemoved. Nothing happens while callback is null.
     */
    override fun onItemUpdated(id: Int, `object`: Any?) {
        callback?.onValueRemoved(id, `object`)
    }


    private var offersList: RecyclerView? = null
    private var emptyLayout: RelativeLayout? = null
    private var textTitle: TextView? = null
    private var headingView: TextView? = null
    private var textDesc: TextView? = null
    private var buttonSelect: Button? = null
    private var adapter: OfferAdapter? = null
    private var presenter: ProfilePresenter? = null
    private var imageIcon: ImageView? = null
    private var homeIcon: ImageView? = null
    private var shimmerView: ShimmerFrameLayout? = null
    private var scrollView: NestedScrollView? = null
    /**
     * Every call ends the loading state first. A null list or a null allOffer shows the empty
     * panel with the cached no-data texts and hides the list, heading and button. A non-null
     * allOffer, even an empty one, gets a fresh adapter and shows the list and heading.
     */
    override fun showOffers(offerList: OfferList?) {
        shimmerView?.stopShimmer()
        shimmerView?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
        if (offerList?.allOffer == null) {
            emptyLayout?.visibility = View.VISIBLE
            imageIcon?.setImageResource(R.drawable.ic_discount)
            if (textTitle != null) {
                val row1= appCache.memberInfo?.offerPage?.noData?.row1
                textTitle?.text = row1?.text
            }
            if (textDesc != null) {
                val row2= appCache.memberInfo?.offerPage?.noData?.row2
                textDesc?.text = row2?.text
            }
            buttonSelect?.visibility = View.GONE

            offersList?.visibility = View.GONE
            headingView?.visibility = View.GONE
        } else {
            emptyLayout?.visibility = View.GONE
            if (offerList.allOffer != null) {
                // The adapter's listener is the presenter itself, so row clicks reach
                // ProfilePresenter.onItemUpdated.
                adapter = OfferAdapter(offerList.allOffer as ArrayList<OfferListData>, appActivity)
                adapter?.listener = presenter?.viewCallback


                offersList?.adapter = adapter
                offersList?.visibility = View.VISIBLE
                headingView?.visibility = View.VISIBLE
            } else {
                offersList?.visibility = View.GONE
                headingView?.visibility = View.GONE
            }
        }
    }

    /**
     * The presenter calls this before every showOffers for an offers response, and showOffers
     * already sets all visibility itself.
     */
    override fun onEmptyState() {

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: OffersListBaseBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_my_offerslist_spend,
            container,
            false
        ) as OffersListBaseBinding

        binding.subtitle =
            AppCache.getInstance()?.memberInfo?.offerPage?.offerPage?.pageTitle?.text


        binding.footerText =
            AppCache.getInstance()?.memberInfo?.offerPage?.offerPage?.row1?.text
        binding.heading =
            AppCache.getInstance()?.memberInfo?.offerPage?.offerPage?.row2?.text

        val view = binding.root
        trackScreen(
            37,
            "My Offers Screen Spend "
        )

        // The presenter is kept while the fragment instance lives, so only the first onCreateView
        // constructs it.
        if (presenter == null) {
            presenter = ProfilePresenter(this, appActivity)
        }

        // This registers the presenter with ServiceUpdateListner before loadOffers sends the
        // request.
        presenter?.onLoadingStart()

        emptyLayout = view.findViewById(R.id.empty_layout) as RelativeLayout?
        val titleTv = view.findViewById(R.id.title) as TextView?
        headingView = view.findViewById(R.id.headning) as TextView?
        imageIcon = view.findViewById(R.id.image_icon) as ImageView?
        textTitle = view.findViewById(R.id.text_title) as TextView?
        homeIcon = view.findViewById(R.id.home_icon) as ImageView?
        shimmerView =
            view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container) as ShimmerFrameLayout?
        shimmerView?.startShimmer()


        homeIcon?.visibility = View.VISIBLE
        homeIcon?.setOnClickListener {
            appActivity?.onBackPressed()
        }
        textDesc = view.findViewById(R.id.text_desc) as TextView?
        buttonSelect = view.findViewById(R.id.button_select) as Button?
        offersList = view.findViewById(R.id.offers_list) as RecyclerView?
        scrollView = view.findViewById(R.id.nested_scroll_view) as NestedScrollView?
        val layoutManager = AppUtils.helper?.getLayoutManager(appActivity)
        offersList?.layoutManager = layoutManager
        offersList?.itemAnimator = DefaultItemAnimator()
        presenter?.loadOffers(brandId)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
