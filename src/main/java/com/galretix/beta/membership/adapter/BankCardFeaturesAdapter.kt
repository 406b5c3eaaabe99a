/*
 * Shows a short list of card features in a RecyclerView. Each row gets the feature's short
 * description and its icon, which AppUtils.loadImage loads. The row count is capped at three.
 */
package com.galretix.beta.membership.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.model.CardFeaturesArr
import com.galretix.beta.utils.AppUtils

class BankCardFeaturesAdapter(
    private val items: List<CardFeaturesArr>?, private val activity: Context
) : RecyclerView.Adapter<BankCardFeaturesAdapter.BankFeatureViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankFeatureViewHolder {
        return BankFeatureViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_feature_adapter_layout_bank, parent, false)
        )
    }

    // shows at most three features
    override fun getItemCount(): Int =
        items?.let {
            // Any size above 2 gives 3, so 5 items show 3 rows and 2 items show 2. A null list
            // gives 0.
            if (it.size > 2) 3 else it.size
        } ?: 0


    override fun onBindViewHolder(holder: BankFeatureViewHolder, position: Int) {
        // items!! is not reached for a null list, because the count is 0 then.
        val item = items!![position]
        holder.description.text = item.shortDescription
        AppUtils.loadImage(activity, item.icon, holder.logo)
    }

    inner class BankFeatureViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val root: View = mView
        /**
         * The !! throws if the inflated layout lacks these ids.
         */
        val description: TextView = mView.findViewById(R.id.textdescription)!!
        val logo: ImageView = mView.findViewById(R.id.image_create)!!
    }
}
