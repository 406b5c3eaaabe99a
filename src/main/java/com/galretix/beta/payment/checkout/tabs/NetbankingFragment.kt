/*
 * Tab listing net banking banks through a NetBankingAdapter. The banks and listener are kept in
 * fields so setBanks can be called before the view is inflated. onCreateView then finds the list,
 * gives it a linear layout manager and calls setBanks again with the stored values.
 */
package com.galretix.beta.payment.checkout.tabs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.Netbanking
import com.galretix.beta.payment.adapter.NetBankingAdapter
import com.galretix.beta.utils.AppUtils

class NetbankingFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var banks: ArrayList<Netbanking>? = null
    private var listener: ViewCallback? = null
    /**
     * This takes an Activity directly, so unlike the card tabs no cast is needed. Until
     * recyclerView is set, the call only records banks and listener. After that, it also swaps in
     * a new adapter wired to the listener.
     */
    fun setBanks(activity: Activity?, banks: ArrayList<Netbanking>?, listener: ViewCallback?) {
        this.banks = banks
        this.listener = listener
        if (recyclerView != null) {
            val adapter = NetBankingAdapter(banks, activity)
            adapter.listener = listener
            recyclerView?.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.wallet_fragment_layout, container, false)
        trackScreen(40, "Notification Screen")
        recyclerView = v?.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager =
            AppUtils.getLinearLayoutManager(requireActivity())

        // Rebuilds the adapter from the stored fields now that recyclerView is non-null, so banks
        // passed earlier are shown.
        setBanks(requireActivity(), banks, listener)

        return v
    }
}
