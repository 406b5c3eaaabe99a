/*
 * Binds a list of cashback cards into a RecyclerView, where each row takes one of three looks
 * decided by the card's fields: a locked timer card, a card that can still be scratched, or an
 * opened card showing the amount and brand. The adapter shows the very list it was built with, so
 * addItems grows that list in place and then redraws every row. While binding, brand and currency
 * images load through AppUtils.helper, and the decoded bitmaps are written back onto each
 * CashbackDetail. Tapping any card whose type is not open passes its detail and the activity to
 * DialogManager.showDetail.
 */
package com.galretix.beta.cashback

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.BitmapCallback
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.CashbackDetail
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

/**
 * The activity is used only when a card is tapped, where it is handed to the detail dialog; it may
 * be null and is passed on as is.
 */
class CashbackAdapter(
    items: ArrayList<CashbackDetail>,
    val activity: Activity?
) : RecyclerView.Adapter<CashbackAdapter.CashbackViewHolder>() {


    private val originalItems = items
    /**
     * Both fields refer to the same list object that was passed in, not to copies, so a change
     * made by either the adapter or the caller shows up in the rows.
     */
    private var visibleItems: ArrayList<CashbackDetail>? = items
    override fun getItemCount(): Int {
        return if (visibleItems == null) 0 else visibleItems!!.size
    }

    /**
     * Appends to the shared list and redraws everything rather than notifying an inserted range;
     * duplicate items are kept as given.
     */
    fun addItems(items: ArrayList<CashbackDetail>) {
        if (visibleItems != null)
            visibleItems!!.addAll(items)

        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cashback_layout, parent, false)
        return CashbackViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackViewHolder, position: Int) {
        val detail = visibleItems?.get(position)
        // Matched ignoring case, so Timer or TIMER also take the locked branch; a null type never
        // matches and falls through to the scratchable flag.
        val scratchable = detail?.scratch_card_type

        // Timer cards are still locked, scratchable cards show the scratch layout, the rest are already opened
        if (scratchable.equals("timer", true)) {
            holder.unlockLayout.visibility = View.VISIBLE
            holder.backgroundImage.visibility = View.VISIBLE
            holder.scratchLayout.visibility = View.GONE
            holder.brandLayout.visibility = View.GONE
            // The callback stores the decoded logo on the item model, so the bitmap stays with the
            // data after this view is recycled.
            AppUtils.helper.loadImageWithListener(holder.brandLogo.context, detail?.brandLogo,
                holder.brandLogo, object : BitmapCallback{
                override fun onBitmapReady(bitmap: Bitmap) {
                    detail?.brandBitmap = bitmap
                }
            })
            holder.cashbackText.text = detail?.cashback_text
            AppUtils.helper.loadImageWithListener(holder.moneyIcon.context, AppCache.instance.memberInfo?.scratch_card_image_currency,
                holder.moneyIcon, object : BitmapCallback{
                    override fun onBitmapReady(bitmap: Bitmap) {
                        detail?.currencyBitmap = bitmap
                    }
                })
            holder.timerText.text = detail?.cashback_unlocks_at_text
        } else if (detail!!.scratchCardScratchable!!) {
            holder.scratchLayout.visibility = View.VISIBLE
            holder.unlockLayout.visibility = View.GONE
            holder.brandLayout.visibility = View.GONE
            // In this state the brand logo goes into the brand_logo1 view and the currency icon
            // into ic_money1, not into the views the timer state uses.
            AppUtils.helper.loadImageWithListener(holder.brandLogo.context, detail.brandLogo, holder.brandCurrencyLogo,
                object : BitmapCallback{
                    override fun onBitmapReady(bitmap: Bitmap) {
                        detail.brandBitmap = bitmap
                    }
                })
            AppUtils.helper.loadImageWithListener(holder.moneyIconAlt.context, AppCache.instance.memberInfo?.scratch_card_image_currency, holder.moneyIconAlt,
                object : BitmapCallback{
                    override fun onBitmapReady(bitmap: Bitmap) {
                        detail.currencyBitmap = bitmap
                    }
                })
        }
        else {
            // Opened cards hide the success image when its URL is null or empty, so a recycled row
            // never shows a previous card's image.
            val isImageEmpty = detail!!.scratch_card_image_open.isNullOrEmpty()

            if (isImageEmpty) {
                holder.successIcon.visibility = View.GONE
            } else {
                holder.successIcon.visibility = View.VISIBLE
                AppUtils.helper.loadImage(holder.successIcon.context, detail.scratch_card_image_open, holder.successIcon)
            }

            holder.rupeeText.text = detail.twidCash

            holder.brandNameText.text = detail.brandName

            holder.scratchLayout.visibility = View.GONE
            holder.unlockLayout.visibility = View.GONE
            holder.brandLayout.visibility = View.VISIBLE
        }
        // The listener captures this row's detail. A type of open in any case skips the dialog,
        // but a null type makes equals return false, so it opens the dialog.
        holder.itemView.setOnClickListener {
            if (!detail?.scratch_card_type.equals("open", true)) {
                DialogManager.showDetail(activity, detail!!)
            }
        }
    }

    fun handleEvent(listener: ViewCallback?) {
    }


/**
 * Looks up every child view once, when a row is inflated; binding then only toggles visibility and
 * sets content on these references.
 */
inner class CashbackViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    val backgroundImage = mView.findViewById<ImageView>(R.id.background)
    val brandLogo = mView.findViewById<ImageView>(R.id.brand_logo)
    val brandCurrencyLogo = mView.findViewById<ImageView>(R.id.brand_logo1)
    val layout = mView.findViewById<LinearLayout>(R.id.white_space)
    val cashbackText = mView.findViewById<TextView>(R.id.cashback)
    val timerText = mView.findViewById<TextView>(R.id.timer)
    val moneyIcon = mView.findViewById<ImageView>(R.id.ic_money)
    val moneyIconAlt = mView.findViewById<ImageView>(R.id.ic_money1)
    val unlockLayout = mView.findViewById<RelativeLayout>(R.id.unlock_layout)
    val scratchLayout = mView.findViewById<RelativeLayout>(R.id.scratch_layout)
    val brandLayout = mView.findViewById<RelativeLayout>(R.id.brand_layout)
    val successIcon = mView.findViewById<ImageView>(R.id.success)
    val rupeeText = mView.findViewById<TextView>(R.id.rupee)
    val brandNameText = mView.findViewById<TextView>(R.id.brand_name)
}

}
