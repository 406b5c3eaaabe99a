/*
 * Binds profile rows into RecyclerView items inflated from one layout that holds both a plain
 * icon-and-text row and a referral card. Binding shows one of the two and hides the other. An item
 * whose id is -1 becomes the referral card, filled from the cached user data's referral details.
 * Any other item shows its own icon and text. Taps and long presses go to the optional listener
 * with a view id, so the hosting screen decides what happens.
 */
package com.galretix.beta.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.ProfileListData
import com.galretix.beta.utils.AppUtils

class ProfileListAdapter(private val items: ArrayList<ProfileListData>, private val context: Context?)
    : RecyclerView.Adapter<ProfileListAdapter.ViewHolder>() {

    var listener: ViewCallback? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Both branches set every visibility because a recycled holder keeps whatever its previous
        // item showed.
        if (item.id == -1) {
            holder.card.visibility = View.VISIBLE
            holder.layoutGifts.visibility = View.VISIBLE
            holder.layout.visibility = View.GONE
            holder.viewId.visibility= View.GONE
            AppUtils.helper.loadImage(context, AppCache.instance.userData?.refer_details?.icon, holder.logoImg)
            holder.offerTitle.text = AppCache.instance.userData?.refer_details?.title
            holder.referButton.text = AppCache.instance.userData?.refer_details?.refer_code
            holder.subtitle.text = AppCache.instance.userData?.refer_details?.sub_title
        }else{
            holder.layoutGifts.visibility = View.GONE
            holder.layout.visibility = View.VISIBLE
            holder.viewId.visibility= View.VISIBLE
            holder.card.visibility = View.GONE
            // Ordinary items must carry a non-null leftImg, or the !! throws during binding.
            holder.leftImg.setImageResource(item.leftImg!!)
            holder.text.text = item.text
        }
        // Listeners are set again on every bind so each lambda captures the current item rather
        // than the one a recycled holder last showed.
        holder.layout.setOnClickListener {
            listener?.onItemUpdated(R.id.layout, item)
        }
        holder.referButton.setOnClickListener {
            listener?.onItemUpdated(R.id.refer_button, null)
        }
        // A tap on the card reports the same id as the refer button, with a null item, so the
        // listener handles both the same way.
        holder.card.setOnClickListener {
            listener?.onItemUpdated(R.id.refer_button, null)
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        holder.referButton.setOnLongClickListener {
            listener?.onViewClicked(R.id.refer_button, item, holder.referButton)
            true
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_profile, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val viewId: View = mView.findViewById(R.id.view_id)
        val layout: LinearLayout = mView.findViewById(R.id.layout)
        val layoutGifts: LinearLayout = mView.findViewById(R.id.layout_gifts)
        val leftImg: ImageView = mView.findViewById(R.id.left_img)
        val logoImg: ImageView = mView.findViewById(R.id.logo_img)
        val text: TextView = mView.findViewById(R.id.text)
        val offerTitle: TextView = mView.findViewById(R.id.offer_title)
        val subtitle: TextView = mView.findViewById(R.id.subtitle)
        val referButton: Button = mView.findViewById(R.id.refer_button)
        val card: CardView = mView.findViewById(R.id.card)
    }
}
