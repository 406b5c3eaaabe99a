/*
 * Lists promo offers in a RecyclerView, one promo_item_row per entry, showing the title and
 * description. When an entry has a promo code, the row also shows a code box with a copy icon. The
 * label and copy-toast texts are read from AppCache's memberInfo at bind time, so a row shows
 * whatever is cached when it is bound.
 */
package com.galretix.beta.promo.overlay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.OverlayPromoCodeList
import com.galretix.beta.utils.AppUtils

class PromoCodeAdapter(private val originalItems: List<OverlayPromoCodeList>?, val context: Context?) :
    RecyclerView.Adapter<PromoCodeAdapter.PromoViewHolder>() {
    private var items: List<OverlayPromoCodeList>? = null

    init {
        items = originalItems
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder's non-null assertion is never reached
        // for it.
        return if (items != null) items!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val convertView =
            LayoutInflater.from(parent.context).inflate(R.layout.promo_item_row, parent, false)
        return PromoViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val item = items!![position]
        holder.titleView.text = item.title
        holder.descView.text = item.description
        val promoCode = item.promoCode
        // Null or empty codes hide the whole code box, so no copy icon is offered for them.
        if (promoCode.isNullOrEmpty()) {
            holder.promoCodeLayout.visibility = View.GONE
        } else {
            holder.promoCodeLayout.visibility = View.VISIBLE
            holder.promoTextView.text = AppCache.getInstance().memberInfo?.promo_code_text
            holder.promoCodeView.text = item.promoCode
            // Each bind replaces the listener left from the holder's previous item, so a recycled
            // row copies its current code.
            holder.copyIcon.setOnClickListener {
                AppUtils.helper.copyToClipboardWithToast(context, item.promoCode, AppCache.getInstance().memberInfo?.promo_code_copy_text)
            }
        }
    }

    inner class PromoViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(
            rootView
        ) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val titleView: TextView = itemView.findViewById(R.id.title)!!
        val descView: TextView = itemView.findViewById(R.id.desc)!!
        val promoTextView: TextView = itemView.findViewById(R.id.promo_text)!!
        val promoCodeView: TextView = itemView.findViewById(R.id.promocode)!!
        val copyIcon: ImageView = itemView.findViewById(R.id.copy)!!
        val promoCodeLayout: RelativeLayout = itemView.findViewById(R.id.promo_code)!!

    }
}
