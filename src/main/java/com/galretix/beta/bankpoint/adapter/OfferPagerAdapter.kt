/*
 * Feeds a ViewPager with one offer card per PayOfflineOffer. instantiateItem inflates a new card
 * for the position, fills it from the offer, adds it to the container and returns the card itself
 * as the page key. isViewFromObject matches a view to that key, and destroyItem removes the same
 * view. Taps on the card or its more-info label go to listener with the offer.
 */
package com.galretix.beta.bankpoint.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.PayOfflineOffer
import com.galretix.beta.utils.AppUtils

class OfferPagerAdapter(private val originalOffers: ArrayList<PayOfflineOffer>?, private val context: Context?) :
    PagerAdapter() {
    /**
     * Never reassigned after construction, so pages always come from the list passed in.
     */
    private var offers:ArrayList<PayOfflineOffer>? = originalOffers
    var listener: ViewCallback? = null

    override fun getCount(): Int {
        // A null list and an empty list both give zero pages.
        return if (offers == null || offers?.size == 0) 0 else offers!!.size
    }

    override fun isViewFromObject(view: View, anyObject: Any): Boolean {
        return view == anyObject
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(collection.context)
        val layout = inflater.inflate(R.layout.payoffline_offer_row, collection, false)
        val item = offers!![position]
        val cardView = layout.findViewById<View>(R.id.layout) as ConstraintLayout
        val view = layout.findViewById<View>(R.id.view) as RelativeLayout
        val title = layout.findViewById<View>(R.id.title) as TextView
        val desc = layout.findViewById<View>(R.id.desc) as TextView
        val more = layout.findViewById<View>(R.id.more_offer) as TextView
        val minAmount = layout.findViewById<View>(R.id.min_amount) as TextView
        val expireInfo = layout.findViewById<View>(R.id.expire_info) as TextView
        val minAmountLayout = layout.findViewById<View>(R.id.min_amount_layout) as RelativeLayout
        // Colours come from the offer's gradient_color; both are null when that object is absent.
        AppUtils.setRoundedGradientBackground(item.gradient_color?.start_color,item.gradient_color?.end_color,view)
        // Read from the cached member info for each page, so every page shows the same label; it
        // is null when any link in that chain is missing.
        more.text =
            AppCache.getInstance().memberInfo?.payNowPage?.more_info_text?.text
        if (item.title == null || item.title!!.isEmpty()) {
            title.visibility = View.GONE
        }else {
            title.visibility = View.VISIBLE
            title.text = item.title
        }
        if (item.sub_title == null || item.sub_title!!.isEmpty()) {
            desc.visibility = View.GONE
        }else {
            desc.visibility = View.VISIBLE
            desc.text = item.sub_title
        }
        if (item.min_bill_amount_text == null || item.min_bill_amount_text!!.isEmpty()) {
            // INVISIBLE rather than GONE keeps this row's space in the card, while the other empty
            // fields collapse.
            minAmountLayout.visibility = View.INVISIBLE
        }else {
            minAmountLayout.visibility = View.VISIBLE
            minAmount.text = item.min_bill_amount_text
        }
        if (item.expiry_date_text == null || item.expiry_date_text!!.isEmpty()) {
            expireInfo.visibility = View.GONE
        }else {
            expireInfo.visibility = View.VISIBLE
            expireInfo.text = item.expiry_date_text
        }
        more.setOnClickListener {
            if(listener != null){
                listener!!.onItemUpdated(R.id.more_offer,item)
            }
        }
        // Both taps send the same action id, R.id.more_offer, so the listener cannot tell a card
        // tap from a label tap.
        layout.setOnClickListener {
            if(listener != null){
                listener!!.onItemUpdated(R.id.more_offer,item)
            }
        }
        // Inserted at index 0 rather than appended; the returned card is the object destroyItem
        // later receives.
        collection.addView(layout,0)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View?)
    }
}
