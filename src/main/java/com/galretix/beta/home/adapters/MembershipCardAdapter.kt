/*
 * Binds membership cards into RecyclerView rows. Each row shows brand, number, amount, points and
 * expiry, with a gradient background and an arrow tinted from the card's colours. The list given
 * at construction is shown until setCards swaps in another list and refreshes every row. A row
 * click goes to the optional ViewCallback, tagged with a view id that tells the receiver which
 * kind of payload it carries.
 */
package com.galretix.beta.home.adapters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.utils.AppUtils
import java.util.ArrayList

class MembershipCardAdapter(
    items: ArrayList<MembershipListFirstLogin>,
    activity: Context
) : RecyclerView.Adapter<MembershipCardAdapter.CardViewHolder>(){

    private val cards = items
    /**
     * Starts as the same list reference as cards, and only setCards replaces it, so counting and
     * binding always read this field.
     */
    private var visibleCards = items
    var listener: ViewCallback? = null
    private var context = activity

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws at holder creation if my_cards_row lacks any of these ids, so the layout
         * and these lookups must change together.
         */
        val logoView: ImageView = itemView.findViewById(R.id.profile_image)!!
        val nameView: TextView = itemView.findViewById(R.id.card_name)!!
        val numberView: TextView = itemView.findViewById(R.id.card_number)!!
        val arrowView: ImageView = itemView.findViewById(R.id.image_arrow)!!
        val amountView: TextView = itemView.findViewById(R.id.text_amount)!!
        val pointsView: TextView = itemView.findViewById(R.id.points)!!
        val lineView: TextView = itemView.findViewById(R.id.view_line)!!
        val expireView: TextView = itemView.findViewById(R.id.expire)!!
        val rootView: View = itemView

        init {
            // Looked up but not kept; the row's own view serves as the root
            val background: RelativeLayout = itemView.findViewById(R.id.layout_background)!!
        }
    }

    override fun getItemCount(): Int = visibleCards.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder{
        return CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_cards_row,parent,false))
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = visibleCards[position]

        holder.nameView.text = item.brand_name

        if (!TextUtils.isEmpty(item.membership_number)) {
            holder.numberView.text = item.membership_number
        } else {
            holder.numberView.text = ""
        }

        // Comparing with true treats a null flag as not under review.
        if(item.under_review == true) {
            holder.amountView.visibility = View.GONE
            holder.lineView.visibility = View.GONE
            holder.pointsView.visibility = View.GONE
        } else {
            // The divider appears only when both texts are present, so an amount of "₹500" with no
            // points text hides it.
            if(item.total_amount_text.isNullOrEmpty() || item.total_points_text.isNullOrEmpty()) {
                holder.lineView.visibility = View.GONE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }

            if(item.total_amount_text.isNullOrEmpty()) {
                holder.amountView.visibility = View.GONE
            } else {
                holder.amountView.visibility = View.VISIBLE
                holder.amountView.text = item.total_amount_text
            }

            if(item.total_points_text.isNullOrEmpty()) {
                holder.pointsView.visibility = View.GONE
            } else {
                holder.pointsView.visibility = View.VISIBLE
                holder.pointsView.text = item.total_points_text
            }
        }

        // Visibility depends on expires_on, but the text shown is expires_on_text.
        if (!TextUtils.isEmpty(item.expires_on)) {
            holder.expireView.text = item.expires_on_text
            holder.expireView.visibility = View.VISIBLE
        } else {
            holder.expireView.visibility = View.GONE
        }

        AppUtils.loadImage(context,item.brand_logo,holder.logoView)
        // The cast requires the row's root view to be a ViewGroup, otherwise binding throws
        // ClassCastException.
        AppUtils.setRoundedGradientBackground(item.gradient_color?.start_color
            , item.gradient_color?.end_color
            , holder.rootView as ViewGroup)

        // Color.parseColor throws on a null or malformed colour. The catch then swallows it, so a
        // recycled arrow keeps whatever tint it had before.
        try {
            holder.arrowView.setColorFilter(Color.parseColor(item.gradient_color?.end_color))
        }catch (e: Exception){}

        holder.rootView.setOnClickListener {
            // A convertible redirect payload is sent under the profile_image id, and otherwise the
            // card itself goes under layout_background. The conversion runs a second time to get
            // the value that is sent.
            if(AppUtils.toNotificationMessage(item.redirect_message_data) != null){
                val resp2 = AppUtils.toNotificationMessage(item.redirect_message_data)
                listener?.onItemUpdated(R.id.profile_image,resp2)
            }else {
                listener?.onItemUpdated(R.id.layout_background, item)
            }
        }
    }

    /**
     * Replaces only the displayed list, leaving cards as the original, and redraws every row
     * without item animations.
     */
    fun setCards(cards: ArrayList<MembershipListFirstLogin>) {
        visibleCards = cards
        notifyDataSetChanged()
    }

}
