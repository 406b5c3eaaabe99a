/*
 * Binds a nullable list of EarnBrandList items to RecyclerView rows inflated from shop_list_row.
 * onCreateViewHolder inflates a row and ViewHolder looks up its child views once, then
 * onBindViewHolder fills the name, description and logo, plus the offer text and colored tag when
 * they are present. A tap on the row's card layout hands that item to the public listener.
 * EarnCategoryAdapter builds one of these for each category row and copies its own listener into
 * it.
 */
package com.galretix.beta.earn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.EarnBrandList
import com.galretix.beta.utils.AppUtils

class EarnBrandAdapter(private val brands: List<EarnBrandList>?, private val context: Context?): RecyclerView.Adapter<EarnBrandAdapter.ViewHolder>() {


    /**
     * Holds the same reference as brands. The null check in getItemCount keeps the !! in
     * onBindViewHolder from ever being reached for a null list.
     */
    private var brandList = brands

    /**
     * Set from outside after construction. The click handler reads it when the tap happens, not
     * when the row is bound, so a listener assigned later still gets clicks from rows that are
     * already bound.
     */
    var listener: ViewCallback? = null


    /**
     * Return the view holder
     *
     * @param parent   the parent view group
     * @param viewType the type
     * @return the [ViewHolder] instance
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarnBrandAdapter.ViewHolder {
        /**
         * Get the layout inflater
         */
        val layoutInflater = LayoutInflater.from(parent.context)
        /**
         * Inflate the brand row layout
         */
        val listItem = layoutInflater.inflate(R.layout.shop_list_row, parent, false)

        /**
         *
         * Return the view holder
         */
        return ViewHolder(listItem)
    }


    /**
     * Class for initializing the views
     */
    inner class ViewHolder
        /**
         * @param itemView Type of view used
         */
    internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Initializing the views
         */
        val logo: ImageView
        val tagText: TextView
        val tagLayout: RelativeLayout
        val titleView: TextView
        val descView: TextView
        val cashbackView: TextView
        val cardLayout: RelativeLayout

        // These lookups run once per holder, so rebinding a recycled row reuses the same view
        // references.
        init {

            /**
             * Initializing the views
             */
            this.logo = itemView.findViewById(R.id.brand_img)
            this.tagText = itemView.findViewById(R.id.tag_text)
            this.tagLayout = itemView.findViewById(R.id.tag)
            this.titleView = itemView.findViewById(R.id.title)
            this.descView = itemView.findViewById(R.id.desc)
            this.cashbackView = itemView.findViewById(R.id.cashback)
            this.cardLayout = itemView.findViewById(R.id.relativeLayout)
        }

    }

    override fun onBindViewHolder(holder: EarnBrandAdapter.ViewHolder, i: Int) {
        // Safe to force only because getItemCount returns 0 for a null list, so binding is only
        // asked for i in 0 until size.
        val earnBrandList = brandList!![i]
        holder.titleView.text = earnBrandList.brandName
        holder.descView.text = earnBrandList.brandDescription
        AppUtils.loadImage(context, earnBrandList.brandLogo, holder.logo)
        // Both branches set visibility because holders are recycled. If an item with offer text is
        // followed in the same holder by an item whose offersText is null, the view must be set
        // back to GONE.
        if (earnBrandList.offersText.isNullOrEmpty()){
            holder.cashbackView.visibility = View.GONE
        }else{
            holder.cashbackView.text = earnBrandList.offersText
            holder.cashbackView.visibility = View.VISIBLE
        }
        // Colors are parsed only when tag text exists, so untagged items need no color values.
        // When a tag is present, tagBgColor and tagFontColor go through Color.parseColor, which
        // throws IllegalArgumentException for a string it doesn't recognize.
        if (earnBrandList.tagText.isNullOrEmpty()){
            holder.tagLayout.visibility = View.GONE
        }else{
            holder.tagLayout.visibility = View.VISIBLE
            holder.tagLayout.setBackgroundColor(Color.parseColor(earnBrandList.tagBgColor))
            holder.tagText.text = earnBrandList.tagText
            holder.tagText.setTextColor(Color.parseColor(earnBrandList.tagFontColor))
        }
        // A new listener replaces the previous one on every bind and captures this position's
        // item.
        holder.cardLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes R.id.relativeLayout as the id so the receiver can tell where the tap came
                // from. Nothing happens while listener is null.
                listener?.onItemUpdated(R.id.relativeLayout, earnBrandList)
            }
        })
    }

    /**
     * Get the item count
     *
     * @return the size of the data list
     */
    override fun getItemCount(): Int {
        return if (brandList == null) 0 else brandList!!.size
    }

}
