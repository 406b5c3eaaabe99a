/*
 * Shows brand rows through data binding, with a logo and either a "subscribed" label or a
 * subscribe control, depending on subscribe_flag. Taps are forwarded to the ViewCallback as
 * onItemUpdated, using view_details or subscribe_layout with the row's BrandList. addBrands grows
 * the list in place for paging, so the list given to the constructor is the one that gets
 * extended.
 */
package com.galretix.beta.brands.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.OurPartnersRowNewBinding
import com.galretix.beta.model.BrandList
import com.galretix.beta.utils.AppUtils

internal class BrandAdapter(items: ArrayList<BrandList>, context: Context?) :
    RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {
    private var itemList: ArrayList<BrandList>?
    private var context: Context?
    private var listener: ViewCallback? = null
    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brandList = itemList!![position]
        val binding = holder.binding
        if (binding != null) {
            // This is rebound on every bind from the shared cache. It becomes null if any link in
            // the chain is null.
            binding.cardPage =
                AppCache.instance.memberInfo?.addLoyaltyCardPage?.addUserMembershipCardPage
        }
        // The label and the subscribe control swap visibility. INVISIBLE keeps each one's space,
        // so the row layout does not shift.
        holder.subscribedTextView.visibility = if (brandList.subscribe_flag) View.VISIBLE else View.INVISIBLE
        holder.subscribeLayoutView.visibility = if (brandList.subscribe_flag) View.INVISIBLE else View.VISIBLE
        AppUtils.helper.loadImage(context, brandList.brand_logo, holder.favIconView)
        holder.viewDetailsView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemUpdated(R.id.view_details, brandList)
            }
        }
        // A tap on the row only reports for subscribed brands, using the same id as "view
        // details". Unsubscribed rows respond only through their two controls.
        holder.rootView.setOnClickListener {
            if (brandList.subscribe_flag) {
                if (listener != null) {
                    listener!!.onItemUpdated(R.id.view_details, brandList)
                }
            }
        }
        holder.subscribeLayoutView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemUpdated(R.id.subscribe_layout, brandList)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The inflated binding is cast to the generated type for this layout, and the cast fails
        // if the layout yields another binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, R.layout.our_partners_row_new, parent, false
        ) as OurPartnersRowNewBinding
        return BrandViewHolder(binding)
    }

    inner class BrandViewHolder(bindingg: OurPartnersRowNewBinding) : RecyclerView.ViewHolder(
        bindingg.getRoot()
    ) {
        val binding: OurPartnersRowNewBinding = bindingg

        val rootView: View = bindingg.root
        val subscribedTextView: TextView = rootView.findViewById<TextView>(R.id.subscribed_text)!!
        val viewDetailsView: TextView = rootView.findViewById<TextView>(R.id.view_details)!!
        val favIconView: ImageView = rootView.findViewById<ImageView>(R.id.fav_icon)!!
        val subscribeLayoutView: LinearLayout = rootView.findViewById<LinearLayout>(R.id.subscribe_layout)!!
    }

    fun getListener(): ViewCallback? {
        return listener
    }

    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }

    /**
     * New brands are appended after the existing rows, so 20 rows plus a page of 20 gives a
     * getItemCount of 40. A null list is replaced by an empty one first.
     */
    fun addBrands(brands: ArrayList<BrandList>) {
        if (this.itemList == null) {
            this.itemList = ArrayList()
        }
        this.itemList!!.addAll(brands)
        // Every row is redrawn, not just the appended range.
        notifyDataSetChanged()
    }

    /**
     * This runs after the property declarations and assigns itemList and context, which are
     * declared without initial values.
     */
    init {
        itemList = items
        this.context = context
    }
}
