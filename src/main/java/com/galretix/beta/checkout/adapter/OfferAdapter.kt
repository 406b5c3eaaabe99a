/*
 * Shows offer rows in a RecyclerView with a title, discount method, terms text and checkbox, and
 * ticks each offer whose id, as a string, is in the applied-id list. The terms text comes from the
 * AppCache member info: the terms label when offer.tnc is true, otherwise the noTerms label. User
 * ticks and unticks, and taps on terms when tnc is true, go to the ViewCallback set through
 * setListener, keyed by R.id.check_box or R.id.text_tc. updateOffers swaps both lists and redraws
 * every row.
 */
package com.galretix.beta.checkout.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.OfferInit

class  OfferAdapter(private val offerResponses:  ArrayList<OfferInit>?, context: Context?, appliedOffer:  ArrayList<String>) :
    RecyclerView.Adapter<OfferAdapter.OfferViewHolder>() {
    /*This class takes the list of Offers, display who applied offers or not*/
    private var offerIds:  ArrayList<String>? = appliedOffer
    private var displayedOffers:  ArrayList<OfferInit>? = offerResponses
    private var listener: ViewCallback? = null

    /**
     * A null list shows no rows, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount(): Int {
        return if (displayedOffers == null) {
            0
        } else displayedOffers!!.size
    }



    override  fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer: OfferInit = displayedOffers!!.get(position)
        holder.getTitleView().text = offer.offer
        holder.getDiscountView().text = offer.discountMethod
        // Both branches make the view visible; only the label text differs.
        if (null != offer.tnc && offer.tnc==true) {
            holder.getTcView().visibility = View.VISIBLE
            holder.getTcView().text = AppCache.getInstance().getMemberInfo()?.payOfflinePage?.applyOffer?.terms?.text
        } else {
            holder.getTcView().visibility = View.VISIBLE
            holder.getTcView().text = AppCache.getInstance().getMemberInfo()?.payOfflinePage?.applyOffer?.noTerms?.text
        }
        // Set checked state based on stored IDs
        holder.getCheckBox().setOnCheckedChangeListener(null)
        // The old listener was cleared just above, so setting isChecked here on a recycled holder
        // does not report a change for another offer.
        offerIds?.let {
            val checked = it.contains(offer.id.toString())
            holder.getCheckBox().isChecked = checked
            offer.isChecked = checked
        }

        // Terms taps report only the offer id, and only for offers with tnc true.
        holder.getTcView().setOnClickListener {
            if (null !=  offer.tnc && offer.tnc ==true) {
                listener?.onItemUpdated(R.id.text_tc, offer.id)
            }
        }

        // Handle checkbox change
        holder.getCheckBox().setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Notify only if the offer is not already applied
                if (offerIds?.contains(offer.id.toString()) != true) {
                    // Ticking reports only offers not already in the applied ids. For example,
                    // with ids ["5"], ticking offer 5 sends nothing. Unticking always reports.
                    offer.isChecked = isChecked
                    listener?.onItemUpdated(R.id.check_box, offer)
                }
            } else {
                offer.isChecked = isChecked
                listener?.onItemUpdated(R.id.check_box,offer)
            }
        }
    }
    /**
     * Creates new views (invoked by the layout manager)
     */
    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int):OfferViewHolder  {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.apply_offer_row, parent, false)
        return OfferViewHolder(view)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateOffers(offers:  ArrayList<OfferInit>?, appliedOffer:  ArrayList<String>) {
        displayedOffers = offers
        offerIds = appliedOffer
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, whose isChecked flags reflect bind and user changes.
     */
    fun getDisplayedOffers(): ArrayList<OfferInit>? {
        return displayedOffers
    }

    /**
     * Looks up the four row views once when the holder is created.
     */
    inner class OfferViewHolder( mView: View) : RecyclerView.ViewHolder(mView) {
        private val titleView: TextView = mView.findViewById(R.id.text_title);
        private val discountView: TextView = mView.findViewById(R.id.text_discount);
        private val tcView: TextView = mView.findViewById(R.id.text_tc);
        private val checkBox: CheckBox = mView.findViewById(R.id.check_box);

         fun getCheckBox(): CheckBox {
            return checkBox
        }

         fun getDiscountView(): TextView {
            return discountView
        }

         fun getTcView(): TextView {
            return tcView
        }

         fun getTitleView(): TextView {
            return titleView
        }

    }

    fun getListener(): ViewCallback? {
        return listener
    }

    /**
     * While the listener is null, row events are dropped.
     */
    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }
}
