/*
 * Shows instruction steps in a RecyclerView, one how_to_use_row per ImageText entry. Each bind
 * loads the entry's image into the play icon, using the icon's own context, and sets the step
 * text.
 */
package com.galretix.beta.howtouse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fashalot.R
import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.utils.AppUtils

class HowToUseAdapter(context: Context?, itemList: ArrayList<ImageText>) : RecyclerView.Adapter<HowToUseAdapter.HowToUseViewHolder>() {

    /**
     * The constructor takes a non-null list, yet the field is nullable, so getItemCount still
     * guards against null.
     */
    private var items: ArrayList<ImageText>? = itemList

    override fun onBindViewHolder(holder: HowToUseViewHolder, position: Int) {
        val model = items!![position]
        AppUtils.loadImage(holder.playIcon.context, model.image, holder.playIcon)
        holder.description.text = model.text
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToUseAdapter.HowToUseViewHolder {
        return HowToUseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.how_to_use_row, parent, false))
    }

    inner class HowToUseViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The !! makes holder creation throw at once if the row layout lacks play or
         * tv_description.
         */
        var playIcon: ImageView = mView.findViewById(R.id.play)!!
        var description: TextView = mView.findViewById(R.id.tv_description)!!
    }
}
