/*
 * Tab that lists debit cards through a CardAdapter configured with the list options from
 * PaymentConstants.accessor. It differs from DebitCardFragment only in that options call. Cards
 * and listener given through setCards are held in fields until the view exists. onCreateView then
 * binds them once recyclerView has its linear layout manager.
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

class DebitCardListFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var cards: ArrayList<DebitCardResponse>? = null
    private var listener: ViewCallback? = null

    /**
     * With no view yet, only the fields change. Once the view exists, each call installs a fresh
     * CardAdapter, so a new list or listener takes effect at once. A context that is not an
     * Activity fails the cast.
     */
    fun setCards(cards: ArrayList<DebitCardResponse>?, context: Context?, listener: ViewCallback?) {
        this.listener = listener
        this.cards = cards
        if (recyclerView != null) {
            val adapter = CardAdapter(cards, context as Activity, PaymentConstants.accessor.getListOptions())
            adapter.listener = this.listener
            recyclerView?.adapter = adapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.wallet_fragment_layout, container, false)
        trackScreen(40, "Notification Screen")
        recyclerView = view?.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = AppUtils.getLinearLayoutManager(requireActivity())
        // Must come after the recyclerView lookup, since setCards skips building the adapter while
        // recyclerView is null.
        setCards(cards, requireActivity(), listener)
        return view
    }

}
