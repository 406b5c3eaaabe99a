/*
 * Shows net banking banks as selectable RecyclerView rows built from the net_banking_card layout.
 * onBindViewHolder sets each row's name, offer icon and text, a border that marks the selected,
 * unselected or non-clickable state, and the bank logo. Selection lives in selectedPosition, and
 * each click reports the bank to listener. A clickable bank then becomes the selection and every
 * row is redrawn. A missing brandLogo is fetched once through a lazily created Razorpay instance
 * and written back onto the bank object.
 */
package com.galretix.beta.payment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.razorpay.Razorpay
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.Netbanking
import com.galretix.beta.utils.AppUtils

class NetBankingAdapter(
    private val netbankings: List<Netbanking>?,
    private val activity: Activity?
) : RecyclerView.Adapter<NetBankingAdapter.NetBankingViewHolder>() {
    /**
     * Called for every tapped row with R.id.cardView as the id, whether the bank is clickable or
     * not.
     */
    var listener: ViewCallback? = null
    /**
     * Used with !! while binding, so a null activity makes every bind throw.
     */
    private var currentActivity: Activity? = activity
    private var filteredNetbankings: List<Netbanking>? = netbankings
    /**
     * -1 matches no adapter position, so nothing is highlighted until the first clickable tap.
     */
    private var selectedPosition = -1
    /**
     * Created on the first bind whose bank has no logo, then shared by all rows.
     */
    private var razorpay: Razorpay? = null

    override fun getItemCount(): Int {
        return filteredNetbankings?.size ?: 0
    }

    override fun onBindViewHolder(holder: NetBankingViewHolder, position: Int) {
        // The !! holds because a null list reports zero items and is never bound.
        val netbanking = filteredNetbankings!![position]
        holder.bankNameText.text = netbanking.displayName
        // Selected rows get the badge, the ok icon and card_border; every other row falls back to
        // the grey icon and grey border.
        if (position == selectedPosition) {
            holder.badgeImage.visibility = View.VISIBLE
            holder.okButton.setImageResource(R.drawable.ic_ok_button)
            holder.okButton.visibility = View.VISIBLE
            holder.cardLayout.background =
                ContextCompat.getDrawable(currentActivity!!, R.drawable.card_border)
        } else {
            holder.badgeImage.visibility = View.INVISIBLE
            holder.okButton.visibility = View.VISIBLE
            holder.okButton.setImageResource(R.drawable.ic_grey_icon)
            holder.cardLayout.background =
                ContextCompat.getDrawable(currentActivity!!, R.drawable.card_border_grey)
        }
        // Applied after the selection styling, so a bank that is not clickable always shows the
        // grey fill.
        if (!netbanking.is_clickable) {
            holder.cardLayout.background =
                ContextCompat.getDrawable(currentActivity!!, R.drawable.card_grey_fill)
        }
        if (netbanking.offers?.offer_logo.isNullOrEmpty()) {
            holder.fireImage.visibility = View.INVISIBLE
        } else {
            holder.fireImage.visibility = View.VISIBLE
            AppUtils.loadImage(currentActivity, netbanking.offers?.offer_logo, holder.fireImage)

        }
        if (netbanking.offers?.title.isNullOrEmpty()) {
            holder.offersText.visibility = View.INVISIBLE
        } else {
            holder.offersText.visibility = View.VISIBLE
            holder.offersText.text = netbanking.offers?.title
        }


        // The URL is derived from bankCode and stored on the model, so later binds reuse it.
        if (netbanking.brandLogo.isNullOrEmpty()) {
            if (razorpay == null) {
                razorpay =
                    Razorpay(currentActivity, "YOUR_RAZORPAY_KEY_ID")
            }
            val url = razorpay?.getBankLogoUrl(netbanking.bankCode)
            netbanking.brandLogo = url
        }

         AppUtils.loadImageOrPlaceholder(
            currentActivity,
            netbanking.brandLogo,
            holder.profileImage,
            true
        )
        // The listener is told before selectedPosition changes and the redraw is requested.
        holder.rootView.setOnClickListener {
            if (netbanking.is_clickable) {
                listener?.onItemUpdated(R.id.cardView, netbanking)
                selectedPosition = position
                notifyDataSetChanged()
            } else {
                listener?.onItemUpdated(R.id.cardView, netbanking)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetBankingViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.net_banking_card, parent, false)
        return NetBankingViewHolder(view)
    }

    /**
     * Not an inner class, so it holds only view references and never the adapter.
     */
    class NetBankingViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val rootView = mView
        val cardLayout: ConstraintLayout = mView.findViewById(R.id.rr)
        val profileImage: ImageView = mView.findViewById(R.id.profile_image)
        val okButton: ImageView = mView.findViewById(R.id.ok_button)
        val badgeImage: ImageView = mView.findViewById(R.id.badge)
        val fireImage: ImageView = mView.findViewById(R.id.fireimage)
        val bankNameText: TextView = mView.findViewById(R.id.Bank_name)
        val offersText: TextView = mView.findViewById(R.id.offers)
    }
}
