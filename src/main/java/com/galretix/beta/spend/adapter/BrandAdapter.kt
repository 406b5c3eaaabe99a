/*
 * Shows brand rows in a RecyclerView, picking one of two row layouts from layoutType: "list" uses
 * dineout_row and any other value uses all_brands_row_spend. Each bind shows or hides the logo,
 * address, cuisine, rating and offer views depending on whether the item's fields are empty. It
 * colours the rating from ranges read out of the cached member info. updateList appends to the
 * current list and redraws every row. A tap on a row goes to the registered ViewCallback, with the
 * logo view id as the action and the bound item.
 */
package com.galretix.beta.spend.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.model.autoGeneratePojo.RatingColorCodeStatic
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog
import me.grantland.widget.AutofitTextView

class BrandAdapter(list: List<BrandList_data>?, context: Context?, layoutType: String?) :
    RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    private val originalList: List<BrandList_data>? = list
    /**
     * The cast does not copy, so itemList is the caller's own list object, and updateList appends
     * into that same list.
     */
    private var itemList: ArrayList<BrandList_data>? = list as ArrayList<BrandList_data>
    private var layoutType: String?
    var listener: ViewCallback? = null
        private set
    private var context: Context?

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {

        val item = itemList!![position]
        // Every field sets visibility in both branches because a recycled holder keeps the
        // previous row's state. If the VISIBLE branch were dropped, an old GONE would carry over.
        if (item.brandLogo.isNullOrEmpty()) {
            holder.logoView.visibility = View.GONE
        } else {
            holder.logoView.visibility = View.VISIBLE
            AppUtils.loadImage(context, item.brandLogo, holder.logoView, holder.shimmerLayout)
        }
        if (item.address.isNullOrEmpty()) {
            holder.addressView.visibility = View.GONE
        } else {
            holder.addressView.visibility = View.VISIBLE
            holder.addressView.text = item.address
        }

        if (item.cuisine.isNullOrEmpty()) {
            holder.cuisineView.visibility = View.GONE
        } else {
            holder.cuisineView.text = item.cuisine
            holder.cuisineView.visibility = View.VISIBLE
        }

        // Outside the "list" layout the address stays hidden even when it is present, which
        // overrides the branch above. A null layoutType also lands here, because the nullable
        // equals returns false and .not() turns that into true.
        if (layoutType.equals("list").not()) {
            holder.addressView.visibility = View.GONE
        }

        holder.brandNameView.text = item.brandName
        if (item.rating != null) {
            holder.ratingLayout.visibility = View.VISIBLE
            holder.ratingText.text = item.rating.toString()
            // The colour ranges are read from AppCache on every bind with a rating, so a change in
            // the cached member info shows up on the next bind.
            val jms = AppCache.instance.getMemberInfo()
            val rating_color_coding: ArrayList<RatingColorCodeStatic>? =
                jms?.spendOfflinePage?.rating_color_coding
            // A range matches when start_range <= rating <= end_range, with both ends inclusive.
            // For example, rating 4.2 against ranges 0–3 and 3–5 matches only 3–5 and takes that
            // range's text and background colours. The loop does not stop at a match, so when
            // ranges overlap, the last matching one is applied.
            if (rating_color_coding != null && rating_color_coding.size > 0) {
                // colour the rating with the range it falls into
                for (rccs in rating_color_coding) {
                    if (item.rating!! >= rccs.start_range!!) {
                        if (item.rating!! <= rccs.end_range!!) {
                            DebugLog.log("inside if")
                            holder.ratingText.setTextColor(Color.parseColor(rccs.text_color))
                            holder.ratingLayout.setBackgroundColor(Color.parseColor(rccs.bg_color))
                        }
                    }
                }
            }

        } else {
            holder.ratingLayout.visibility = View.GONE
        }
        if (item.offers.isNullOrEmpty())
            // INVISIBLE, unlike the GONE used above, keeps the offer area's space in the row.
            holder.offerLayout.visibility = View.INVISIBLE
        else {
            holder.offerLayout.visibility = View.VISIBLE
            holder.offerTextView.text = item.offers
        }


        // The listener is set again on each bind, so a recycled row reports the item it currently
        // shows. R.id.logo_brand serves only as the action id passed to the callback.
        holder.clickableView.setOnClickListener() {
            listener?.onItemUpdated(R.id.logo_brand, item)
        }
    }

    override fun getItemCount(): Int {
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val v: View
        // viewType is not used. Every row in one adapter gets the same layout, chosen by
        // layoutType.
        if (layoutType != null && layoutType.equals("list")) {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.dineout_row, parent, false)
            return BrandViewHolder(v)
        } else {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.all_brands_row_spend, parent, false)
            return BrandViewHolder(v)
        }
    }

    /**
     * New items are appended after the existing ones rather than replacing them. A null or empty
     * list adds nothing, but the adapter still redraws.
     */
    fun updateList(list: List<BrandList_data>?) {
        if (list != null && list.isNotEmpty()) {
            itemList?.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun registerListener(listener: ViewCallback?) {
        this.listener = listener
    }

    /**
     * One holder class serves both layouts, so dineout_row and all_brands_row_spend must each
     * contain every id looked up here.
     */
    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val logoView: ImageView = itemView.findViewById(R.id.logo_brand)
        val brandNameView: AutofitTextView = itemView.findViewById(R.id.brand_name) as AutofitTextView
        val cuisineView: AutofitTextView = itemView.findViewById(R.id.cuisine) as AutofitTextView
        val addressView: AutofitTextView = itemView.findViewById(R.id.address) as AutofitTextView
        val offerTextView: TextView = itemView.findViewById(R.id.offer_text)
        /**
         * The whole row view is the tap target.
         */
        val clickableView: View
        val offerLayout: RelativeLayout
        val ratingLayout: RelativeLayout
        val ratingText: TextView
        val shimmerLayout:ShimmerFrameLayout

        init {
            clickableView = itemView
            offerLayout = itemView.findViewById<RelativeLayout>(R.id.offer_layout)
            ratingLayout = itemView.findViewById<RelativeLayout>(R.id.ratingLayout)
            ratingText = itemView.findViewById<TextView>(R.id.rating)
            shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_effect)
        }
    }

    /**
     * layoutType and context have no initializer, so they get their values here from the
     * constructor parameters.
     */
    init {
        this.layoutType = layoutType
        this.context = context
    }
}
