/*
 * Tab showing payment wallets in a three-column grid through WalletAdapter. setWallets stores the
 * list and listener, and attaches a new adapter only when recyclerView exists. onCreateView sets
 * up the grid and calls setWallets again, so a list given earlier appears.
 */
package com.galretix.beta.payment.checkout.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.Wallet
import com.galretix.beta.payment.adapter.WalletAdapter
import com.galretix.beta.utils.AppUtils

class WalletFragment : BaseFragment() {

    private var wallets: ArrayList<Wallet>? = null
    private var recyclerView: RecyclerView? = null
    private var listener: ViewCallback? = null

    /**
     * The context goes straight to WalletAdapter, which casts it to Activity when a wallet needs a
     * fallback logo, so it must be an Activity for that lookup.
     */
    fun setWallets(wallets: ArrayList<Wallet>?, context: Context?, listener: ViewCallback?) {
        this.wallets = wallets
        this.listener = listener
        if (recyclerView != null) {
            val adapter = WalletAdapter(wallets, context)
            adapter.listener = listener
            recyclerView?.adapter = adapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.wallet_fragment_layout, container, false)
        trackScreen(40, "Notification Screen")
        recyclerView = view?.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = AppUtils.getGridLayoutManager(requireActivity(), 3)
        // Runs after the grid layout manager is set, with the activity as context.
        setWallets(wallets, requireActivity(), listener)
        return view
    }

}
