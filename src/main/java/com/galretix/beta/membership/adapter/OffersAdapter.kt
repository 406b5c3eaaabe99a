/*
 * Shows a list of membership offers, one offers_item_row per MembershipDetailOffer, with title,
 * subtitle and brand logo. The button label comes from the member info in AppCache rather than
 * from the offer. A tap on the whole row and a tap on the button both build a ViewOfferData from
 * the offer's ids and redirect fields. Both taps report it to listener under the view_offer id.
 */
package com.galretix.beta.membership.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.MembershipDetailOffer
import com.galretix.beta.model.ViewOfferData
import com.galretix.beta.utils.AppUtils

class OffersAdapter(
      items: ArrayList<MembershipDetailOffer>,
      context: Context?
) :
      RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {
	/**
	 * Assigned by the host after construction; while it is null, both click handlers skip the call
	 * because they use a safe call, so taps do nothing.
	 */
	var listener: ViewCallback? = null
	private var items: ArrayList<MembershipDetailOffer>? = items

	override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
		val offer = items!![position]
		holder.title.text = offer.home_title

		holder.desc.text = offer.home_sub_title

		AppUtils.helper.loadImage(holder.image.context, offer.brand_logo, holder.image)

		// Read on every bind, so the label follows whatever member info the cache holds at that
		// moment; if any link in the chain is null, the label is set to null and shows empty.
		val memberInfo = AppCache.instance.getMemberInfo()

		holder.viewOffer.text = memberInfo?.membershipCardDetailsPage?.offersButton?.text

		// The row and the button send the same id and an equal payload, so the listener cannot
		// tell which one was tapped.
		holder.root.setOnClickListener {
			val data = ViewOfferData()
			data.brandId = offer.brandId
			data.offerId = offer.offerId
			data.redirect_screen_id = offer.redirect_screen_id
			data.redirect_screen_url = offer.redirect_screen_url
			listener?.onItemUpdated(R.id.view_offer, data)
		}



		holder.viewOffer.setOnClickListener {
			val data = ViewOfferData()
			data.brandId = offer.brandId
			data.offerId = offer.offerId
			data.redirect_screen_id = offer.redirect_screen_id
			data.redirect_screen_url = offer.redirect_screen_url
			listener?.onItemUpdated(R.id.view_offer, data)
		}
	}


	override fun getItemCount(): Int {
		return if (items == null) 0 else items!!.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.offers_item_row, parent, false)
		return OfferViewHolder(view)
	}

	inner class OfferViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
		val root: View = mView
		val title: TextView = mView.findViewById(R.id.title)!!
		val image: ImageView = mView.findViewById(R.id.imageView)!!
		val desc: TextView = mView.findViewById(R.id.desc)!!
		val viewOffer: TextView = mView.findViewById(R.id.view_offer)!!

	}

}
