/*
 * Binds bank cards to rows, each showing an image, a title, first-year and annual fee text, and a
 * nested features list. The adapter owns no data logic. Taps on "learn more" and "apply now" are
 * reported to the ViewCallback set through setListener, as onItemUpdated with the tapped view's id
 * and the card's matching HTML field.
 */
package com.galretix.beta.brands.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.BankCardResponse
import com.galretix.beta.membership.adapter.BankCardFeaturesAdapter
import com.galretix.beta.utils.AppUtils

internal class BankCardAdapter(items: ArrayList<BankCardResponse>, context: Context?) :
    RecyclerView.Adapter<BankCardAdapter.CardViewHolder>() {
    private var itemList: ArrayList<BankCardResponse>?
    private var listener: ViewCallback? = null
    private var context: Context? = null

    init {
        this.itemList = items
        this.context = context
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val bankCard = itemList!![position]
        AppUtils.helper.loadImage(context, bankCard.card_image, holder.imageView)
        holder.titleView.text = bankCard.card_title
        // The raw fee field is checked, but the separate text field is shown. A null or empty raw
        // fee shows "NA" even when its text field is set.
        if (bankCard.card_fees_first_year == null || bankCard.card_fees_first_year!!.isEmpty()) {
            holder.firstPriceView.text = "NA"
        } else {
            holder.firstPriceView.text = bankCard.card_fees_first_year_text
        }
        if (bankCard.card_fees_annual == null || bankCard.card_fees_annual!!.isEmpty()) {
            holder.annualPriceView.text = "NA"
        } else {
            holder.annualPriceView.text = bankCard.card_fees_annual_text
        }
        // The listener is read at tap time, not at bind time, so it can be set after rows are
        // bound. With no listener, taps are ignored.
        holder.learnMoreView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemUpdated(R.id.learnMore, bankCard.learn_more_html)
            }
        }
        holder.applyNowView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemUpdated(R.id.apply_now, bankCard.apply_now_html)
            }
        }
        // Each bind gives the nested list a new layout manager and features adapter, replacing
        // those left by a recycled row. context must be non-null here.
        holder.listView.layoutManager = AppUtils.helper.getLayoutManager(context)
        val featuresAdapter = BankCardFeaturesAdapter(
            bankCard.card_features, context!!
        )
        holder.listView.adapter = featuresAdapter
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_bank_card_row_new, parent, false)
        return CardViewHolder(view)
    }

    /**
     * The views are looked up once per inflated row, and each lookup throws if the layout lacks
     * that id.
     */
    inner class CardViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val firstPriceView: TextView = itemView.findViewById<TextView>(R.id.first_price)!!
        val annualPriceView: TextView = itemView.findViewById<TextView>(R.id.annual_price)!!

        val learnMoreView: TextView = itemView.findViewById<TextView>(R.id.learnMore)!!
        val applyNowView: TextView = itemView.findViewById<TextView>(R.id.apply_now)!!
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.image1)!!
        val listView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.list)!!

    }

    fun getListener(): ViewCallback? {
        return listener
    }

    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }
}
