/*
 * Binds a list of OfferData to offers_item_row rows in a RecyclerView and reports row taps to an
 * optional ViewCallback. Each row shows either a full-width image or a title, subtitle and logo
 * block, chosen per item by whether homepage_full_image is set. A tap becomes either a parsed
 * redirect message tagged R.id.big_image or a ViewOfferData tagged R.id.view_offer, and the
 * listener tells them apart by that id. updateOffers swaps the list and redraws every row.
 */
package com.galretix.beta.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.OfferData
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.utils.AppUtils

class OffersAdapter(items: ArrayList<OfferData>, activity: Context) :
    RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {

    var listener: ViewCallback? = null


    private var offers = items


    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = offers[position]

        // Rows are recycled, so both branches set the visibility of both blocks; setting only one
        // would leave the other block as a previous item left it.
        if (offer.homepage_full_image.isNullOrEmpty()) {
            holder.titleText?.text = offer.home_title
            holder.descText?.text = offer.home_sub_title
            AppUtils.loadImage(holder.imageView!!.context, offer.brand_logo, holder.imageView)

            holder.bigImage?.visibility = View.GONE
            holder.offerDetailsLayout.visibility = View.VISIBLE
        } else {
            holder.bigImage?.visibility = View.VISIBLE
            holder.offerDetailsLayout.visibility = View.GONE
            AppUtils.loadImage(holder.bigImage.context, offer.homepage_full_image, holder.bigImage)
        }

        // The button label comes from cached member info; if any link in that chain is null, the
        // text is set to null.
        holder.viewOfferText?.text =
            AppCache.getInstance().getMemberInfo()?.homePage?.offersForYou?.button?.text

        // A new listener is set on each bind so the lambda captures this position's offer rather
        // than an item the row showed earlier.
        holder.rootView?.setOnClickListener {

            // A parsable redirect message takes precedence over opening the offer screen
            if (AppUtils.toNotificationMessage(offer.redirect_message_data) != null) {
                val message = AppUtils.toNotificationMessage(offer.redirect_message_data)
                listener?.onItemUpdated(R.id.big_image, message)
            } else {
                // Copies the redirect target, title and ids into a new ViewOfferData; a null brand
                // or offer id stays null through the safe call.
                val data = ViewOfferData()
                data.redirect_screen_url = offer.redirect_screen_url
                data.redirect_screen_id = offer.redirect_screen_id
                data.title = offer.title
                data.brandId = offer.brand_id?.toInt()
                data.offerId = offer.offer_id?.toInt()
                listener?.onItemUpdated(R.id.view_offer, data)
            }


        }


    }

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.offers_item_row, parent, false
            )
        )
    }

    /**
     * Keeps the given list reference rather than a copy, then redraws all rows, since no diff is
     * computed.
     */
    fun updateOffers(offerInfo: ArrayList<OfferData>) {
        this.offers = offerInfo
        notifyDataSetChanged()
    }

    inner class OfferViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val rootView : View = mView
        val titleText = itemView.findViewById<TextView>(R.id.title)
        val descText = itemView.findViewById<TextView>(R.id.desc)
        val viewOfferText = itemView.findViewById<TextView>(R.id.view_offer)
        val viewOfferLayout = itemView.findViewById<RelativeLayout>(R.id.view_offer_layout)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val offerDetailsLayout : ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.offer_details)!!
        val bigImage : ImageView = itemView.findViewById<ImageView>(R.id.big_image)!!
    }


}
