/*
 * Tab that lists debit cards through a CardAdapter built with the card options from
 * PaymentConstants.accessor. setCards may run before or after the view exists. It always stores
 * the data and listener, but builds an adapter only once recyclerView is set. onCreateView replays
 * setCards with the stored values.
 */
package com.galretix.beta.payment.checkout.tabs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.DebitCardResponse
import com.galretix.beta.payment.adapter.CardAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.PaymentConstants

class DebitCardFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var cards: ArrayList<DebitCardResponse>? = null
    private var listener: ViewCallback? = null

    /**
     * Before onCreateView, this only stashes the values, and the adapter is built later when the
     * view is created. Each call after that installs a new CardAdapter in place of the old one.
     * The context is cast to Activity, so it must be one.
     */
    fun setCards(cards: ArrayList<DebitCardResponse>?, context: Context?, listener: ViewCallback?) {
        this.listener = listener
        this.cards = cards
        if (recyclerView != null) {
            val adapter = CardAdapter(cards, context as Activity, PaymentConstants.accessor.getCardOptions())
            adapter.listener = this.listener
            recyclerView?.adapter = adapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.wallet_fragment_layout, container, false)
        trackScreen(40, "Notification Screen")
        recyclerView = view?.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = AppUtils.getLinearLayoutManager(requireActivity())
        // Replays the stored cards now that recyclerView exists, passing the activity so the cast
        // in setCards succeeds.
        setCards(cards, requireActivity(), listener)
        return view
    }

}
