/*
 * Binds a nullable list of gift card records into RecyclerView rows, one inflated
 * my_giftcard_list_row per item. Each bind fills several fields and hides any field whose value is
 * null or empty: the name, a number prefixed with "#", the expiry text, the PIN and an amount
 * formatted through the rupee_amount string. It also loads the card's small image and paints a
 * rounded gradient from the card's two colours. Tapping a row reports the row's background layout
 * id and the bound item to clickListener, which callers assign after construction.
 */
package com.galretix.beta.giftcards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.utils.AppUtils

class GiftCardListAdapter(
    private val originalCards: ArrayList<GiftCardListResponse>?,
    private var context: Context?
) : RecyclerView.Adapter<GiftCardListAdapter.GiftCardViewHolder>() {

    var clickListener: ViewCallback? = null
    /**
     * Starts as the same list reference passed to the constructor, and both getItemCount and
     * onBindViewHolder read whatever this holds at the time.
     */
    var cards: ArrayList<GiftCardListResponse>? = originalCards
    override fun getItemCount(): Int {
        val itemList = cards
        // A null list yields zero rows, so RecyclerView never calls onBindViewHolder and the
        // non-null assertion there is not reached for it.
        return itemList?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GiftCardViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.my_giftcard_list_row, viewGroup, false)

        return GiftCardViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: GiftCardViewHolder, position: Int) {
        val item = cards!![position]

        viewHolder.nameText.setText(item.name)
        // Rows are recycled, so every field sets its visibility in both branches, or a field
        // hidden for one item would stay hidden for the next. An empty number uses INVISIBLE,
        // which keeps its space in the layout, while an empty expiry uses GONE, which removes it.
        if (!item.cardnumber.isNullOrEmpty() ) {
            viewHolder.numberText.setText("#"+item.cardnumber)
            viewHolder.numberText.visibility = View.VISIBLE
        }
        else{
            viewHolder.numberText.visibility = View.INVISIBLE
        }
        if (!item.expiresOn.isNullOrEmpty()) {
            viewHolder.expiryText.setText("Expiry on " + item.expiresOn)
            viewHolder.expiryText.visibility = View.VISIBLE
        }
        else{
            viewHolder.expiryText.visibility = View.GONE
        }
        if (!item.pIN.isNullOrEmpty()) {
            viewHolder.pinText.text = "PIN: " + item.pIN
            viewHolder.pinText.visibility = View.VISIBLE
        }
        else{
            viewHolder.pinText.visibility = View.INVISIBLE
        }

        if (!item.amount.isNullOrEmpty()) {
            // The amount is substituted into the rupee_amount resource with String.format, and
            // context must be non-null at this point.
            viewHolder.priceText.text = String.format(context!!.getString(R.string.rupee_amount), item.amount)
            viewHolder.priceText.visibility = View.VISIBLE
        }
        else{
            viewHolder.priceText.visibility = View.INVISIBLE
        }

        AppUtils.loadImage(context, item.smallImage, viewHolder.brandImage)

        // A new listener replaces the recycled row's old one on each bind, so a tap always reports
        // the item currently shown.
        viewHolder.clickTarget.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clickListener?.onItemUpdated(R.id.layout_background_gift_list_row, item)
            }
        })
        AppUtils.setRoundedGradientBackground(
            item.gradientColor?.start_color,
            item.gradientColor?.end_color,
            viewHolder.backgroundLayout
        )
    }

    inner class GiftCardViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val rootView: View
        var brandImage: ImageView
        var nameText: TextView
        var numberText: TextView
        var expiryText: TextView
        var pinText: TextView
        var priceText: TextView
        var backgroundLayout: RelativeLayout
        var clickTarget: View

        /**
         * Views are looked up once per holder, so later binds reuse these references instead of
         * searching the row again.
         */
        init {
            rootView = mView
            brandImage = itemView.findViewById(R.id.brand_image)
            nameText = itemView.findViewById(R.id.card_name)
            numberText = itemView.findViewById(R.id.giftNumber)
            expiryText = itemView.findViewById(R.id.expireText)
            pinText = itemView.findViewById(R.id.text_pin)
            priceText = itemView.findViewById(R.id.price)
            backgroundLayout = itemView.findViewById(R.id.layout_background_gift_list_row)
            // The whole row root is the click target, so a tap anywhere on the row fires the
            // callback.
            clickTarget = rootView
        }
    }

}
