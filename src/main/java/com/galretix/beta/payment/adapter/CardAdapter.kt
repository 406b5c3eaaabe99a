/*
 * Shows a bank's saved cards as RecyclerView rows, with an add-card tile for any entry whose
 * display name is BANK_CODE. onCreateViewHolder inflates card_layout_bank, and onBindViewHolder
 * fills each row from filteredCards, which starts as the very list passed in. The selected row is
 * tracked in selectedPosition. A click on a clickable row stores its position, clears that card's
 * cvv, reports the card through listener and redraws every row, so only that row keeps the
 * highlighted border and badge. A missing brand logo is looked up once through a lazily created
 * Razorpay instance and stored back on the card.
 */
package com.galretix.beta.payment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.razorpay.Razorpay
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.DebitCardResponse
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.PaymentConstants

/**
 * paymentType is written onto every bound card and picks the debit or credit title for the
 * add-card tile.
 */
class CardAdapter(
    private val cards: ArrayList<DebitCardResponse>?,
    private val activity: Activity,
    private var paymentType: String
) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    /**
     * Receives every row click, clickable or not, always with R.id.cardView as the id and the
     * row's card as the data.
     */
    var listener: ViewCallback? = null
    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    private var selectedPosition = -1

    /**
     * Holds the same list object as cards, so changes made to that list are seen here.
     */
    private var filteredCards: ArrayList<DebitCardResponse>? = cards
    /**
     * Built on the first bind that needs a logo and reused for later rows.
     */
    private var razorpay: Razorpay? = null

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return filteredCards?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_layout_bank, parent, false)
        return CardViewHolder(view)
    }


    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 whenever the list is null.
        val card = filteredCards!![position]
        // Reset on each bind because holders are recycled and may still show state from another
        // row.
        holder.okButtonImage.visibility = View.VISIBLE
        holder.okButtonImage.setImageResource(R.drawable.ic_grey_icon)
        // Mutates the model, so the card passed to listener carries this adapter's current payment
        // type.
        card.type = paymentType
        val cardName = card.display_name
        // An entry named BANK_CODE is shown as the add-card tile
        if (cardName.equals("BANK_CODE", true)) {
            holder.addCardLayout.visibility = View.VISIBLE
            holder.cardDetailsLayout.visibility = View.GONE
            // This is a substring check, so any type containing the debit constant gets the debit
            // text and all others get the credit text; a null anywhere in the chain leaves the
            // title empty.
            if (paymentType.contains(PaymentConstants.debitCardType)) {
                holder.addCardTitleText.text =
                    AppCache.instance.memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.add_debit_card_text?.text
            } else {
                holder.addCardTitleText.text =
                    AppCache.instance.memberInfo?.redeemPointsOnlinePage?.online_payment_options_page?.add_credit_card_text?.text
            }
        } else {
            holder.addCardLayout.visibility = View.GONE
            holder.cardDetailsLayout.visibility = View.VISIBLE
            holder.cardNameText.text = card.display_name
            // Only the row at selectedPosition gets the badge and the card_border drawable; every
            // other row is reset to the grey border.
            if (position == selectedPosition) {
                holder.badgeImage.visibility = View.VISIBLE
                holder.cardDetailsLayout.background =
                    ContextCompat.getDrawable(activity, R.drawable.card_border)
            } else {
                holder.cardDetailsLayout.background =
                    ContextCompat.getDrawable(activity, R.drawable.card_border_grey)
                holder.badgeImage.visibility = View.INVISIBLE
            }

            // The logo URL comes from the card's bank_code and is cached on the card, so later
            // binds of the same card skip the lookup.
            if (card.brand_logo.isNullOrEmpty()) {
                if (razorpay == null) {
                    razorpay =
                        Razorpay(activity, "YOUR_RAZORPAY_KEY_ID")
                }
                val url = razorpay?.getBankLogoUrl(card.bank_code)
                card.brand_logo = url
            }

            AppUtils.loadImage(activity, card.brand_logo, holder.cardImage)
            if (card.card_number.isNullOrEmpty()) {
                holder.cardNumberText.visibility = View.GONE
            } else {
                holder.cardNumberText.visibility = View.VISIBLE
                holder.cardNumberText.text = card.card_number
            }
            // INVISIBLE keeps the offer icon's space in the row, unlike the card number, which
            // collapses with GONE.
            if (card.offers?.offer_logo.isNullOrEmpty()) {
                holder.fireImage.visibility = View.INVISIBLE
            } else {
                holder.fireImage.visibility = View.VISIBLE
                AppUtils.loadImage(activity, card.offers?.offer_logo, holder.fireImage)

            }
            if (card.offers?.title.isNullOrEmpty()) {
                holder.offersText.visibility = View.INVISIBLE
            } else {
                holder.offersText.visibility = View.VISIBLE
                holder.offersText.text = card.offers?.title
            }
            // Runs after the selection styling, so a card that is not clickable shows the grey
            // fill even when it is the selected row.
            if (!card.is_clickable) {
                holder.cardDetailsLayout.background =
                    ContextCompat.getDrawable(activity, R.drawable.card_grey_fill)
            }

        }
        holder.rootView.setOnClickListener { _ ->
            if (card.is_clickable) {
                selectedPosition = position
                // Any cvv held on the card is cleared before the card is handed to listener.
                card.cvv = null
                holder.okButtonImage.visibility = View.VISIBLE
                holder.okButtonImage.setImageResource(R.drawable.ic_grey_icon)
                listener?.onItemUpdated(R.id.cardView, card)
                // A full redraw is needed so the previously selected row drops its badge and
                // border.
                notifyDataSetChanged()
            } else {
                // Cards that are not clickable are still reported, but the selection and redraw
                // are skipped.
                listener?.onItemUpdated(R.id.cardView, card)
            }
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    inner class CardViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val rootView = mView
        val cardDetailsLayout: ConstraintLayout = itemView.findViewById(R.id.card_details)
        private val cvvLayout: ConstraintLayout = itemView.findViewById(R.id.cvv_layout)
        val addCardLayout: ConstraintLayout = itemView.findViewById(R.id.add_card)
        val badgeImage: ImageView = itemView.findViewById(R.id.badge)
        val okButtonImage: ImageView = itemView.findViewById(R.id.ok_button)
        private val imgPlusButton: ImageView = itemView.findViewById(R.id.img_plus)
        val cardImage: ImageView = itemView.findViewById(R.id.image_card)
        val fireImage: ImageView = itemView.findViewById(R.id.fireimage)
        val cardNameText: TextView = itemView.findViewById(R.id.tvname_card)
        val cardNumberText: TextView = itemView.findViewById(R.id.card_number)
        val offersText: TextView = itemView.findViewById(R.id.offers)
        val addCardTitleText: TextView = itemView.findViewById(R.id.add_card_title)
        private val editText: EditText = itemView.findViewById(R.id.vcvv)
        private val disableText: EditText = itemView.findViewById(R.id.disable_text)
    }
}
