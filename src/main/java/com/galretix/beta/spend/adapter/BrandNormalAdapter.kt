/*
 * Shows a single-layout list of brand cards (item_row_normal) with a logo, name and offer text,
 * and CategoryAdapter builds one for each non-dining section. The list is fixed when the adapter
 * is built because there is no update method. A tap on a card sends R.id.imageView and the item to
 * the registered ViewCallback.
 */
package com.galretix.beta.spend.adapter

import android.content.Context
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
import com.galretix.beta.model.BrandList_data
import com.galretix.beta.utils.AppUtils

class BrandNormalAdapter(list: List<BrandList_data>?, private var context: Context?) : RecyclerView.Adapter<BrandNormalAdapter.BrandNormalViewHolder>() {

    private val originalList: List<BrandList_data>?
    private var itemList: ArrayList<BrandList_data>?
    var listener: ViewCallback? = null
        private set


    override fun onBindViewHolder(holder: BrandNormalViewHolder, position: Int) {

        val item = itemList!![position]
        // The logo is loaded on every bind even when brandLogo is empty, and the shimmer view is
        // passed along with the image view.
        AppUtils.loadImage(context, item.brandLogo, holder.logoImage, holder.shimmerLayout)
        if (item.offers.isNullOrEmpty())
            // INVISIBLE keeps the offer area's space when a brand has no offers.
            holder.offerLayout.visibility = View.INVISIBLE
        else {
            holder.offerLayout.visibility = View.VISIBLE
            holder.offerText.text = item.offers;
        }

        //Brand branName
        holder.brandNameText.text = item.brandName;

        // The whole card is the tap target, and R.id.imageView is used only as the action id in
        // the callback.
        holder.containerView.setOnClickListener{
            listener?.onItemUpdated(R.id.imageView,item)
        }
    }

    override fun getItemCount(): Int {
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandNormalViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_row_normal, parent, false)
        return BrandNormalViewHolder(v)
    }

    fun registerListener(listener: ViewCallback?) {
        this.listener = listener
    }

    inner class BrandNormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val containerView: View
        val logoImage: ImageView
        val offerLayout: RelativeLayout
        val offerText: TextView
        val brandNameText: TextView
        val shimmerLayout: ShimmerFrameLayout

        init {
            containerView = itemView
            logoImage = itemView.findViewById(R.id.imageView)
            offerLayout = itemView.findViewById<RelativeLayout>(R.id.offer_layout)
            offerText = itemView.findViewById(R.id.offer_text)
            brandNameText = itemView.findViewById(R.id.brand_name)
            shimmerLayout=itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_effect)
        }
    }

    init {
        this.originalList = list
        // itemList is the same object as the list passed in. The cast does not copy it.
        itemList=list as ArrayList<BrandList_data>
    }
}
