/*
 * Shows card features as rows with title, short description and icon, one row per item. Tapping
 * any row opens DialogManager's card features dialog with the whole list, not only the tapped
 * feature. The context given at construction serves both for loading icons and as the dialog's
 * Activity.
 */
package com.galretix.beta.membership.adapter

import android.app.Activity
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
import com.galretix.beta.utils.DialogManager

/**
 * Lists card features; tapping a row opens the card features dialog.
 */
class CardFeaturesAdapter(
    val items: List<CardFeaturesArr>?, val context: Context?
) : RecyclerView.Adapter<CardFeaturesAdapter.FeatureViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        return FeatureViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_row_cardfeatures, parent, false)
        )
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val item = items!![position]
        holder.title.text = item.title
        holder.shortDescription.text = item.shortDescription
        AppUtils.loadImage(context, item.icon, holder.logo)
        // The listener is set again on each bind, so a recycled row's earlier listener is
        // replaced.
        holder.root.setOnClickListener {
            // Throws if context is null or is not an Activity. The dialog always gets the full
            // list.
            DialogManager.showCardFeaturesDialog((context as Activity?)!!, items)
        }
    }

    inner class FeatureViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * root is public because onBindViewHolder sets the click listener on it.
         */
        val root: View = mView
        val title: TextView = mView.findViewById(R.id.title)!!
        val shortDescription: TextView = mView.findViewById(R.id.short_description)!!
        val logo: ImageView = mView.findViewById(R.id.logo)!!
    }
}
