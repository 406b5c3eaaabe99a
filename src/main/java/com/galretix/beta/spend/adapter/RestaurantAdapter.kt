/*
 * Binds a list of brands into restaurant rows for a RecyclerView. Each row shows a logo, name and
 * cuisine, an optional rating tinted by color ranges read from cached member info, and an optional
 * offer line. Tapping a row passes its brand to the listener through onItemUpdated with the image
 * view's id.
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
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic
import com.galretix.beta.utils.AppUtils

/**
 * brands must be a non-null ArrayList, because the cast in init to ArrayList<BrandList_data>
 * throws for null or for another List type.
 */
class RestaurantAdapter(private val brands: List<BrandList_data>?, context: Context?) : RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder>() {
    private var itemList: ArrayList<BrandList_data>? = null
    private var context: Context?
    var listener: ViewCallback? = null

    init {
        itemList = brands as ArrayList<BrandList_data>
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_row_restaurants, parent, false)
        return RestaurantViewHolder(v)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val brand = itemList!![position]
        if (brand.rating != null) {
            holder.ratingLayout.visibility = View.VISIBLE
            holder.ratingText.setText(brand.rating.toString())
            val jsonMemberStatic: JsonMemberStatic? = AppCache.getInstance().memberInfo
            val spendOfflinePage =
                jsonMemberStatic?.spendOfflinePage
            val rating_color_coding =
                spendOfflinePage?.rating_color_coding
            // Every range that contains the rating is applied in turn, and both ends are
            // inclusive, so where ranges overlap the last match wins: 4.0 fits both 3.0–4.0 and
            // 4.0–5.0 and takes the second's colors. If no range matches, the row keeps whatever
            // colors it had, which for a recycled row are the previous brand's.
            if (rating_color_coding != null && rating_color_coding.size > 0) {
                for (ratingColorCodeStatic in rating_color_coding) {
                    if (brand.rating!! >= ratingColorCodeStatic.start_range!! && brand.rating!! <= ratingColorCodeStatic.end_range!!) {
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse.
                        holder.ratingText.setTextColor(Color.parseColor(ratingColorCodeStatic.text_color))
                        holder.ratingLayout.setBackgroundColor(Color.parseColor(ratingColorCodeStatic.bg_color))
                    }
                }
            }
        } else {
            // With no rating the whole rating area is removed from the layout.
            holder.ratingLayout.visibility = View.GONE
        }
        AppUtils.loadImage(
            context ,
            brand.brandLogo,
            holder.imageView,
            holder.shimmerEffect
        )
        holder.nameText.setText(brand.brandName)
        holder.typeText.setText(brand.cuisine)
        // A new listener is set on each bind and captures this row's brand; listener is read at
        // click time, so one assigned after binding is still used.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) listener!!.onItemUpdated(R.id.imageView, brand)
            }
        })
        // A null or empty offers string hides the offer area with INVISIBLE, which keeps its
        // space, unlike the GONE used for the rating.
        if (brand.offers == null || brand.offers!!.length == 0) {
            holder.offerLayout.visibility = View.INVISIBLE
        } else {
            holder.offerLayout.visibility = View.VISIBLE
            holder.offerText.setText(brand.offers)
        }
    }

    override fun getItemCount(): Int {
        // Reports zero rows when the list is null.
        return if (itemList == null) 0 else itemList!!.size
    }

    /**
     * Looks up each row's child views once when the holder is created, so binding only sets
     * values.
     */
    inner class RestaurantViewHolder(private val view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        val imageView: ImageView
        val nameText: TextView
        val typeText: TextView
        val ratingText: TextView
        val offerText: TextView
        val ratingLayout: RelativeLayout
        val offerLayout: RelativeLayout
        val shimmerEffect: ShimmerFrameLayout

        init {
            imageView = itemView.findViewById(R.id.imageView)
            nameText = itemView.findViewById(R.id.text_name)
            typeText = itemView.findViewById(R.id.text_type)
            ratingLayout = itemView.findViewById(R.id.ratingLayout)
            ratingText = itemView.findViewById(R.id.rating)
            offerText = itemView.findViewById(R.id.offer_text)
            offerLayout = itemView.findViewById(R.id.offer_layout)
            shimmerEffect = itemView.findViewById(R.id.shimmer_effect)
        }
    }
}
