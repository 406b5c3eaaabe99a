/*
 * Holds one earn category with its title, its description and the EarnBrandList entries it groups,
 * all mapped from JSON by Gson.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EarnCategoryList {
    @SerializedName("brand_list")
    @Expose
    var brandList: List<EarnBrandList>? = null

    @SerializedName("category_id")
    @Expose
    @JvmField var categoryId: Int? = null
    fun getCategoryId(): Int? = categoryId
    fun setCategoryId(value: Int?) { categoryId = value }

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
