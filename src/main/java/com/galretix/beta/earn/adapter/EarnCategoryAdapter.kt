package com.galretix.beta.earn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.EarnCategoryList
import com.galretix.beta.utils.AppUtils

/**
 * categories may be null; getItemCount then returns 0, so no row is ever bound from a null list.
 */
class EarnCategoryAdapter( private val categories: List<EarnCategoryList>?, private val context: Context?):
    RecyclerView.Adapter<EarnCategoryAdapter.ViewHolder> () {
    private var categoryList = categories;


    var listener: ViewCallback? = null


    /**
     * Return the view holder
     *
     * @param parent   the parent view group
     * @param viewType the type
     * @return the [ViewHolder] instance
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarnCategoryAdapter.ViewHolder {
        /**
         * Get the layout inflater
         */
        val layoutInflater = LayoutInflater.from(parent.context)
        /**
         * Inflate the category row layout
         */
        val listItem = layoutInflater.inflate(R.layout.shop_item_row, parent, false)

        /**
         *
         * Return the view holder
         */
        return ViewHolder(listItem)
    }


    /**
     * Class for initializing the views
     */
    inner class ViewHolder
        /**
         * @param itemView Type of view used
         */
    internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Initializing the views
         */
        val titleView: TextView
        val descriptionView: TextView
        val backgroundLayout: LinearLayout
        val brandList: RecyclerView

        init {

            /**
             * Initializing the views
             */
            this.titleView = itemView.findViewById(R.id.heading)
            this.descriptionView = itemView.findViewById(R.id.sub_heading)
            this.brandList = itemView.findViewById(R.id.shop_list)
            this.backgroundLayout = itemView.findViewById(R.id.background)

        }

    }

    /**
     * Bind the category at the given position
     *
     * @param viewHolder view holder for the cell
     * @param i          the position of the cell
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Non-null here because a null list gives an item count of 0 and no position is bound.
        val earnCategoryList = categoryList!![i]
        // Both branches set visibility because holders are recycled, and one may still be GONE
        // from an earlier row.
        if (earnCategoryList.title.isNullOrEmpty()){
            viewHolder.titleView.visibility = View.GONE
        }else{
            viewHolder.titleView.visibility = View.VISIBLE
            viewHolder.titleView.text = earnCategoryList.title
        }
        if (earnCategoryList.description.isNullOrEmpty()){
            viewHolder.descriptionView.visibility = View.GONE
        }else{
            viewHolder.descriptionView.visibility = View.VISIBLE
            viewHolder.descriptionView.text = earnCategoryList.description
        }
        // Alternating row colours: even positions are white and odd ones light grey, so positions
        // 0 and 2 are white while 1 and 3 are grey.
        if (i%2 == 0){
            viewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            viewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        // A new layout manager and a new nested EarnBrandAdapter are made on every bind, so the
        // inner list always shows this row's brands.
        viewHolder.brandList.layoutManager = AppUtils.linearLayoutManager(context)
        val brand = EarnBrandAdapter(earnCategoryList.brandList, context)
        // Copies the listener reference held at bind time, so brand clicks reach the callback set
        // on this adapter.
        brand.listener = listener
        viewHolder.brandList.adapter = brand
    }

    /**
     * Get the item count
     *
     * @return the size of the data list
     */
    override fun getItemCount(): Int {
        return if (categoryList == null) 0 else categoryList!!.size
    }

}
