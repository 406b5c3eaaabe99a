/*
 * Shows every card feature as one RecyclerView row with its title, its description and its icon.
 * The description is written through AppUtils.bindText, while the title is set directly. The icon
 * is loaded with AppUtils.loadImage.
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

class CardFeatureListAdapter(
    private val items: List<CardFeaturesArr>?, private val activity: Context
) : RecyclerView.Adapter<CardFeatureListAdapter.FeatureListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureListViewHolder {
        return FeatureListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_feature_adapter_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list gives no rows, so onBindViewHolder never force-unwraps a null items.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: FeatureListViewHolder, position: Int) {
        val item = items!![position]
        holder.title.text = item.title
        // The description goes through AppUtils.bindText, unlike the title, which is assigned
        // directly.
        AppUtils.bindText(item.description, holder.description)
        AppUtils.loadImage(activity, item.icon, holder.image)
    }

    inner class FeatureListViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val root: View = mView
        /**
         * Each lookup uses !!, so card_feature_adapter_layout must contain text_title,
         * textdescription and image_create.
         */
        val title: TextView = mView.findViewById(R.id.text_title)!!
        val description: TextView = mView.findViewById(R.id.textdescription)!!
        val image: ImageView = mView.findViewById(R.id.image_create)!!
    }
}
