/*
 * Shows payment wallets as a single-choice grid of logo-and-name tiles. When a wallet has no logo
 * URL, the adapter creates one Razorpay instance on first need and asks it for the wallet's square
 * logo. It then writes that URL back into the Wallet object, so later binds skip the lookup.
 * Selection works as in the UPI list: a tap stores the position, rebinds every row and passes the
 * wallet to listener.
 */
package com.galretix.beta.payment.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.razorpay.Razorpay
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.Wallet
import com.galretix.beta.utils.AppUtils

class WalletAdapter(
    private val wallets: ArrayList<Wallet>?,
    private var context: Context?
) : RecyclerView.Adapter<WalletAdapter.WalletViewHolder>() {

    /**
     * -1 means nothing is selected yet.
     */
    var selectedPosition = -1
    var listener: ViewCallback? = null
    private var filteredWallets: ArrayList<Wallet>? = wallets
    /**
     * Created on the first bind that needs a fallback logo and reused for every later row.
     */
    private var razorpay: Razorpay? = null

    inner class WalletViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.image_icons)
        val badge: ImageView = view.findViewById(R.id.badge)
        val okButton: ImageView = view.findViewById(R.id.ok_button)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount(): Int = filteredWallets?.size ?: 0

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val wallet = filteredWallets!![position]
        // Without a logo of its own, the wallet gets Razorpay's square logo
        if (wallet.brandLogo.isNullOrEmpty()) {
            if (razorpay == null) {
                // The cast needs context to be an Activity, so a null or non-Activity context
                // makes this line throw.
                razorpay = Razorpay(context as Activity, "YOUR_RAZORPAY_KEY_ID")
            }
            try {
                val url = razorpay?.getWalletSqLogoUrl(wallet.walletCode)
                // This mutates the caller's Wallet, so the fallback URL survives rebinds and is
                // seen by anyone holding the list. A null URL leaves brandLogo as it was, and the
                // image load below still runs with it.
                if (url != null) wallet.brandLogo = url
            } catch (e: Exception) { }
        }
        AppUtils.loadImage(context, wallet.brandLogo, holder.icon)
        holder.title.text = wallet.displayName

        if (selectedPosition == position) {
            holder.badge.visibility = View.VISIBLE
            holder.okButton.visibility = View.VISIBLE
        } else {
            holder.badge.visibility = View.INVISIBLE
            holder.okButton.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            // Position is captured at bind time, and notifyDataSetChanged rebinds all rows so only
            // the new selection shows the badge and OK icons.
            selectedPosition = position
            notifyDataSetChanged()
            listener?.onItemUpdated(R.id.layout, wallet)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallet_row_item, parent, false)
        return WalletViewHolder(view)
    }

}
