/*
 * Tab for UPI payment: a three-column grid of UPI options plus a field for typing a VPA. A tap on
 * an option reaches listener through UpiAdapter with R.id.layout. A valid typed VPA goes to the
 * same listener with R.id.enter_vpa instead. Items and listener are cached, so setUpiItems works
 * both before and after the view is created.
 */
package com.galretix.beta.payment.checkout.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.UpiModel
import com.galretix.beta.payment.adapter.UpiAdapter
import com.galretix.beta.utils.AppUtils

class UpiFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var vpaInput: EditText? = null
    private var verifyButton: Button? = null
    private var upiItems: ArrayList<UpiModel>? = null
    /**
     * The verify handler reads this field at click time, so a later direct assignment is used
     * there. Such an assignment does not reach an adapter that is already installed; only
     * setUpiItems passes it on.
     */
    var listener: ViewCallback? = null

    fun setUpiItems(upiItems: ArrayList<UpiModel>?, context: Context?, listener: ViewCallback?) {
        this.listener = listener
        this.upiItems = upiItems
        if (recyclerView != null) {
            val adapter = UpiAdapter(upiItems, context)
            adapter.listener = listener
            recyclerView?.adapter = adapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_upi_layout, container, false)
        trackScreen(40, "Notification Screen")
        recyclerView = view?.findViewById(R.id.recyclerView)
        vpaInput = view?.findViewById(R.id.enter_vpa)
        verifyButton = view?.findViewById(R.id.verify)
        // Three columns of tiles built from the wallet row layout by UpiAdapter.
        recyclerView?.layoutManager = AppUtils.getGridLayoutManager(requireActivity(), 3)
        recyclerView?.visibility = View.VISIBLE

        setUpiItems(upiItems, requireActivity(), listener)

        // A VPA is accepted once it is non-blank and contains "@"
        verifyButton?.setOnClickListener {
            // Null text becomes an empty string, and surrounding spaces are dropped. For example,
            // " user@bank " is sent as "user@bank", while "userbank" shows the error message.
            val rawVpa = vpaInput?.text?.toString().orEmpty().trim()
            if (rawVpa.isNotEmpty() && rawVpa.contains("@")) {
                listener?.onItemUpdated(R.id.enter_vpa, rawVpa)
            } else {
                // Nothing is sent to listener when the check fails.
                showMessage("Please Enter Valid Vpa")
            }
        }

        return view
    }

}
