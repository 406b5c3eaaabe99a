/*
 * Shows one brand logo per SponsoringBrand, each in a row inflated from fragment_sponser_logo_row.
 * The list may be null, and getItemCount then reports zero rows, so no binding takes place.
 */
package com.galretix.beta.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fashalot.R
import com.galretix.beta.model.SponsoringBrand
import com.galretix.beta.utils.AppUtils

class SponsorLogoAdapter(private val items: ArrayList<SponsoringBrand>?, private var context: Context?) : RecyclerView.Adapter<SponsorLogoAdapter.SponsorLogoViewHolder>() {
    private var displayedItems: ArrayList<SponsoringBrand>? = items

    override fun onBindViewHolder(holder: SponsorLogoViewHolder, position: Int) {
        // Only positions below getItemCount are bound, so the list is known to be non-null here.
        val item = displayedItems!![position]
        AppUtils.helper.loadImage(context, item.brand_logo, holder.logoImage)
    }

    override fun getItemCount(): Int {
        return if (displayedItems != null) {
            displayedItems!!.size
        } else {
            0
        }
    }

    /**
     * The !! throws at holder creation if the row layout has no image_iconVIew view.
     */
    inner class SponsorLogoViewHolder internal constructor(mView: View) : RecyclerView.ViewHolder(mView) {
        val logoImage: ImageView = mView.findViewById(R.id.image_iconVIew)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorLogoViewHolder {
        val linearLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_sponser_logo_row, parent, false)
        return SponsorLogoViewHolder(linearLayout)
    }
}
