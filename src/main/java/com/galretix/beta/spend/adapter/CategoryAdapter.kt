/*
 * Shows category sections, each with a logo, title, description and its own nested RecyclerView of
 * brands. For each section it builds a new child adapter on every bind. It uses RestaurantAdapter
 * when displayType contains "dining" and BrandNormalAdapter otherwise. It hands the child adapter
 * its own listener, so taps inside the nested lists reach the same callback as the section's
 * arrow. The listener is copied into a child when that row is bound, so registerListener must be
 * called before binding for every row to report taps.
 */
package com.galretix.beta.spend.adapter

import android.app.Activity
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
import com.galretix.beta.model.SpendResult
import com.galretix.beta.utils.AppUtils

class CategoryAdapter(list: List<SpendResult>?, activity: Activity?) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private val originalList: List<SpendResult>? = list
    private var itemList: ArrayList<SpendResult>? = list as ArrayList<SpendResult>
    private var context: Context?
    var listener: ViewCallback? = null
        private set

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        val item = itemList!![position]
        // The description is hidden here too, but the description check below sets its final
        // visibility either way.
        if (item.categoryLogo.isNullOrEmpty()) {
            holder.categoryImage.visibility = View.GONE
            holder.descriptionText.visibility = View.GONE
        } else {
            holder.categoryImage.visibility = View.VISIBLE
            AppUtils.loadImage(context, item.categoryLogo, holder.categoryImage)
        }

        if (item.title.isNullOrEmpty()) {
            holder.headingText.visibility = View.GONE
        } else {
            holder.headingText.text = item.title
            holder.headingText.visibility = View.VISIBLE
        }

        if (item.description.isNullOrEmpty()) {
            holder.descriptionText.visibility = View.GONE
        } else {
            holder.descriptionText.text = item.description
            holder.descriptionText.visibility = View.VISIBLE
        }


        if (item.brandList.isNullOrEmpty()) {
            holder.resultList.visibility = View.GONE
        } else {
            holder.resultList.visibility = View.VISIBLE
            // A new layout manager and adapter are set on each bind, so a recycled section never
            // shows the previous category's brands.
            holder.resultList.layoutManager = AppUtils.getLayoutManager(context)
            // The match ignores case. For example, "Fine Dining" picks RestaurantAdapter, while
            // "Fashion" falls through to BrandNormalAdapter.
            if (item.displayType.contains("dining", true)) {
                val da = RestaurantAdapter(item.brandList, context)
                da.listener = listener
                holder.resultList.adapter = da
            } else {
                val ba = BrandNormalAdapter(item.brandList, context)
                ba.registerListener(listener)
                holder.resultList.adapter = ba
            }
        }


        // The arrow sends only the category_id, not the whole item, with R.id.arrow_layout as the
        // action.
        holder.arrowLayout.setOnClickListener() {
            listener?.onItemUpdated(R.id.arrow_layout, item.category_id)
        }
    }

    override fun getItemCount(): Int {
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.dining_layout, parent, false)
        return CategoryViewHolder(v)
    }

    fun registerListener(listener: ViewCallback?) {
        this.listener = listener
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val headingText: TextView
        val descriptionText: TextView
        val resultList: RecyclerView
        val arrowLayout: RelativeLayout
        val categoryImage: ImageView


        init {
            headingText = itemView.findViewById(R.id.heading_one)
            descriptionText = itemView.findViewById(R.id.text_desc)
            resultList = itemView.findViewById(R.id.result_list)
            arrowLayout = itemView.findViewById(R.id.arrow_layout)
            categoryImage = itemView.findViewById(R.id.category_image)
        }
    }

    init {
        // The activity passed in serves as the context for loading images and building layout
        // managers.
        context = activity
    }
}
