/*
 * Shows a list of banks or brands to pick from when adding a loyalty card. This fragment is the
 * view and BankListPresenter chooses the data. onCreateView sets the title and subtitle from the
 * cached member info, wires the RecyclerView and the home icon, then creates the presenter and
 * passes it the type. The presenter answers through showTitle and showBanks, which build or refill
 * the BankAdapter and route row taps back to the presenter. The type must be set before the view
 * is created, because onCreateView reads it only once.
 */
package com.galretix.beta.bankselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.BankListFragmentBinding
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.bankselect.adapter.BankAdapter
import com.galretix.beta.utils.AppUtils
import java.util.ArrayList

class BankListFragment : BaseFragment(), BankListView {

    private var adapter: BankAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var presenter: BankListPresenter? = null
    private var homeIcon: ImageView? = null
    /**
     * When this is null or 0, both this fragment and the presenter take the brand branch. It stays
     * 0 for a fragment from create() unless setType is called.
     */
    private var type:Int? =0
    override fun onRetry() {
        retryLoad()
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Must be called before onCreateView runs. A later call changes neither the titles nor the
     * list already shown.
     */
    fun setType(type:Int?){
        this.type=type
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    /**
     * A null list leaves the screen unchanged. The first non-null list builds the adapter and
     * later ones replace its items. The listener is the presenter itself, so row taps reach
     * BankListPresenter.onItemUpdated; if the presenter were still null, taps would do nothing.
     */
    override fun showBanks(list: ArrayList<BrandList>?) {
        with(list){
            if (this!=null){
                if (adapter==null){
                    adapter = BankAdapter(this,baseActivity())
                }else{
                    adapter?.setItems(this)
                }
                adapter?.setListener(presenter?.getItemListener())
                recyclerView?.adapter = adapter
            }
        }

    }

    override fun onRefresh() {

    }

    override fun onEmptyState() {


    }

    override fun onError(message: String?) {

    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.bank_list_fragment, group, false) as BankListFragmentBinding
        trackScreen(24,"CardList Screen")
        FirebaseAnalytics.getInstance(requireContext()).logEvent("card_number", null)

        // 204 selects the bank list, anything else the brand list
        if (type == 204)
        {
            // Any link of this member-info chain may be null, and then the bound title or subtitle
            // is null.
            binding.title=appCache().memberInfo?.addLoyaltyCardPage?.chooseBankPage?.pageTitle?.text
            binding.subtitle=appCache().memberInfo?.addLoyaltyCardPage?.chooseBankPage?.dropdownRow1?.text
        }
        else{
            binding.title=appCache().memberInfo?.addLoyaltyCardPage?.chooseBrandPage?.pageTitle?.text
            binding.subtitle=appCache().memberInfo?.addLoyaltyCardPage?.chooseBrandPage?.dropdownRow1?.text
        }
        val view = binding.root
        val title = view.findViewById<TextView>(R.id.card_name)
        recyclerView = view.findViewById(R.id.bankNameList)
        recyclerView?.layoutManager = AppUtils.layoutManager(baseActivity())
        // The presenter is created after recyclerView is set and before setType. setType calls
        // showBanks at once, and showBanks needs both the RecyclerView and the presenter to attach
        // the adapter and its listener.
        presenter = BankListPresenter(this, baseActivity())
        homeIcon = view.findViewById(R.id.home_icon)
        homeIcon?.visibility = View.VISIBLE
        homeIcon?.setOnClickListener {
            baseActivity()?.onBackPressed()
        }
        presenter?.onLoadingStart()
        presenter?.setType(type)

        return view
    }

    override fun showTitle(title: String?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Returns a fragment with type 0. Call setType on it before it is shown to get the bank
         * list instead.
         */
        fun create(): BankListFragment {
            return BankListFragment()
        }
    }
}
