/*
 * Turns a list of promo code responses into card rows for a RecyclerView. Each row shows the offer
 * code, the title, an optional brand logo and an optional minimum-bill line. The labels for the
 * apply button and the details link are read from the shared AppCache member info on every bind.
 * Taps on either control go to actionListener with the tapped view's id and the row's model. The
 * listener is read at tap time, so it can be assigned after the adapter is built, and taps are
 * ignored while it is null.
 */
package com.galretix.beta.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.PromocodeResponse
import com.galretix.beta.utils.AppUtils

class CouponAdapter(private val originalList: ArrayList<PromocodeResponse>?,
                    private var context: Context?) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Starts as the constructor list; a null list gives zero rows through getItemCount.
     */
    private var items = originalList
    var actionListener: ViewCallback? = null

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val model = items!![position]
        // Both branches set visibility explicitly because holders are recycled: a reused row that
        // once showed a logo would otherwise keep it. INVISIBLE keeps the logo's layout space
        // reserved.
        if (model.brand_logo.isNullOrEmpty()) {
            holder.brandLogo.visibility = View.INVISIBLE
        } else {
            holder.brandLogo.visibility = View.VISIBLE
            AppUtils.loadImage(context, model.brand_logo, holder.brandLogo)
        }
       // If any link in the cached chain is null, the text becomes null and the label shows empty.
       holder.more.text=AppCache.instance.memberInfo?.coupons_list?.listing_details_link?.text
        holder.applyButton.text=AppCache.instance.memberInfo?.coupons_list?.listing_apply_button?.text


        holder.title.text = model.offer_code
        holder.description.text = model.title
        // Both click listeners capture this position's model, so a recycled holder is rebound with
        // the new row's model.
        holder.applyButton.setOnClickListener {
            actionListener?.onItemUpdated(R.id.text_apply, model)
        }
       holder.more.setOnClickListener {
           actionListener?.onItemUpdated(R.id.more, model)
       }
        // Same recycling reason as the logo: the min-bill line is hidden or filled on every bind.
        if (model.min_bill_amount_text.isNullOrEmpty()) {
            holder.minBill.visibility = View.INVISIBLE
        } else {
            holder.minBill.visibility = View.VISIBLE
            holder.minBill.text = model.min_bill_amount_text
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponAdapter.CouponViewHolder {
        return CouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.coupan_card_view, parent, false))
    }

    inner class CouponViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var brandLogo: ImageView = mView.findViewById(R.id.imgv)
        var title: TextView = mView.findViewById(R.id.textcoupan)
        var applyButton: TextView = mView.findViewById(R.id.text_apply)
        var description: TextView = mView.findViewById(R.id.desc)
        var minBill: TextView = mView.findViewById(R.id.applicable)
        var more: TextView = mView.findViewById(R.id.more)
    }
}
