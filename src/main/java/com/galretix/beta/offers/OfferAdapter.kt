/*
 * Shows a list of offers in a RecyclerView, each row inflated from offer_new_row_item and drawn in
 * one of two ways: a banner image card when the offer has an image, or a gradient card built from
 * its logo, texts and corner image when it has none. Rows are bound from displayedItems, which
 * addItems grows for paging-style appends. A tap on a row is passed to the listener together with
 * the offer it shows.
 */
package com.galretix.beta.offers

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
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.OfferListData
import com.galretix.beta.utils.AppUtils

class OfferAdapter(private val items: ArrayList<OfferListData>, private var context: Context?) : RecyclerView.Adapter<OfferAdapter.OfferViewHolder>() {
    /**
     * Receives row taps through onItemUpdated; while it is null, taps do nothing.
     */
    var listener: ViewCallback? = null
    /**
     * Holds the same list object as items, so addItems also grows the list the caller passed in.
     */
    private var displayedItems: ArrayList<OfferListData>? = items
    override fun getItemCount(): Int {
        return if (displayedItems != null){
            displayedItems!!.size
        } else{
            0
        }
    }

    /**
     * The old size is read before addAll so it marks where the new rows start: with 10 rows and 5
     * new offers, notifyItemRangeInserted(10, 5) rebinds only positions 10 to 14. Reading it after
     * addAll would give 15 and point past the new rows.
     */
    fun addItems(arrayList: List<OfferListData>) {
        val size = displayedItems!!.size
        displayedItems!!.addAll(arrayList)
        notifyItemRangeInserted(size, arrayList.size)
    }

    /**
     * Looks up every child view once per holder so binding does not search the layout again; each
     * !! throws at creation if the inflated layout lacks one of these ids.
     */
    inner class OfferViewHolder internal constructor(mView: View) : RecyclerView.ViewHolder(mView) {
        val bannerImage: ImageView = mView.findViewById(R.id.img_banner)!!
        val logoLayout : RelativeLayout = mView.findViewById(R.id.image_logo)!!
        val offerLayout : RelativeLayout = mView.findViewById(R.id.offer_layout)!!
        val shimmerLayout : ShimmerFrameLayout = mView.findViewById(R.id.shimmer_layout)!!
        val trendLayout: RelativeLayout = mView.findViewById(R.id.trend)!!
        val trendIcon: ImageView = mView.findViewById(R.id.trend_icon)!!
        val trendLayout2: RelativeLayout = mView.findViewById(R.id.trend1)!!
        val trendText: TextView = mView.findViewById(R.id.text_trend)!!
        val trendText2: TextView = mView.findViewById(R.id.text_trend1)!!
        val brandLogo: ImageView = mView.findViewById(R.id.brand_logo)!!
        val rightImage: ImageView = mView.findViewById(R.id.image_right)!!
        val title: TextView = mView.findViewById(R.id.title)!!
        val subTitle: TextView = mView.findViewById(R.id.text_sub_title)!!
        val description: TextView = mView.findViewById(R.id.offer_desc)!!
        val rowLayout: RelativeLayout = mView.findViewById(R.id.offer_row)!!
        val cardLayout: RelativeLayout = mView.findViewById(R.id.card_layout)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val linearLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.offer_new_row_item, parent, false)
        return OfferViewHolder(linearLayout)
    }

    /**
     * Holders are recycled between offers, so each branch sets the visibility of the views it uses
     * again instead of relying on the layout defaults.
     */
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val item = displayedItems!![position]

        // Without a banner image the offer is drawn as a gradient card built from its texts
        if (item.image.isNullOrEmpty()){
            holder.cardLayout.visibility = View.GONE
            holder.bannerImage.visibility = View.GONE
            holder.offerLayout.visibility = View.VISIBLE
            AppUtils.helper.setRoundedGradientBackground(item.gradient_color?.start_color, item.gradient_color?.end_color, holder.offerLayout)

            // INVISIBLE rather than GONE keeps the logo's space in the layout, so cards with and
            // without a logo keep the same arrangement.
            if (item.brand_logo.isNullOrEmpty()){
                holder.brandLogo.visibility = View.INVISIBLE
                holder.logoLayout.visibility = View.INVISIBLE
            } else{
                AppUtils.helper.loadImage(context, item.brand_logo, holder.brandLogo)
                holder.brandLogo.visibility = View.VISIBLE
                holder.logoLayout.visibility = View.VISIBLE
            }
            if (item.brandName.isNullOrEmpty()){
                holder.title.visibility = View.GONE
            }else{
                holder.title.visibility = View.VISIBLE
                holder.title.text = item.brandName
            }
            if (item.title.isNullOrEmpty()){
                holder.subTitle.visibility = View.GONE
            } else{
                holder.subTitle.visibility = View.VISIBLE
                holder.subTitle.text = item.title
            }
            // A missing sub_title also uses INVISIBLE, keeping the description's space reserved.
            if (item.sub_title.isNullOrEmpty()){
                holder.description.visibility = View.INVISIBLE
            } else{
                holder.description.visibility = View.VISIBLE
                holder.description.text = item.sub_title
            }
            if (item.corner_image.isNullOrEmpty()){
                holder.rightImage.visibility = View.GONE
            } else{
                holder.rightImage.visibility = View.VISIBLE
                AppUtils.helper.loadImage(context, item.corner_image, holder.rightImage)
            }
            if (item.tag_text.isNullOrEmpty()){
                holder.trendText.visibility = View.GONE
                holder.trendLayout.visibility = View.GONE
            } else{
                holder.trendText.visibility = View.VISIBLE
                holder.trendLayout.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // tag_bg_color and tag_font_color must hold valid color strings such as #RRGGBB
                // whenever tag_text is set.
                holder.trendIcon.setColorFilter(Color.parseColor(item.tag_bg_color))
                holder.trendText.text = item.tag_text
                holder.trendText.setTextColor(Color.parseColor(item.tag_font_color))
            }

        } else{
            // The banner card shows the image together with its own tag views, trendLayout2 and
            // trendText2, while the gradient card is hidden.
            holder.cardLayout.visibility = View.VISIBLE
            holder.bannerImage.visibility = View.VISIBLE
            holder.offerLayout.visibility = View.GONE
            AppUtils.helper.loadImageWithShimmer(context, item.image, holder.bannerImage, holder.shimmerLayout)
            if (item.tag_text.isNullOrEmpty()){
                holder.trendText2.visibility = View.GONE
                holder.trendLayout2.visibility = View.GONE
            } else{
                holder.trendText2.visibility = View.VISIBLE
                holder.trendLayout2.visibility = View.VISIBLE
                holder.trendIcon.setColorFilter(Color.parseColor(item.tag_bg_color))
                holder.trendText2.text = item.tag_text
                holder.trendText2.setTextColor(Color.parseColor(item.tag_font_color))
            }

        }

        // The listener is set again on every bind so the lambda captures the offer now at this
        // position, not one from an earlier binding of the recycled holder. R.id.offer_row is
        // passed as the id of the tapped view.
        holder.rowLayout.setOnClickListener { listener?.onItemUpdated(R.id.offer_row, item) }
    }
}
