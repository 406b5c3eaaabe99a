/*
 * Declares an abstract RecyclerView adapter over plain view holders, leaving item count, holder
 * creation and binding to subclasses.
 */
package com.galretix.beta.home.adapters

import androidx.recyclerview.widget.RecyclerView
import com.galretix.beta.model.staticData.CategoryListStaticData
import java.util.ArrayList

abstract class CategoryListAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun loadCategories(categories: ArrayList<CategoryListStaticData?>, name: String?) {
        throw NullPointerException()
    }
}
