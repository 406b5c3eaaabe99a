/*
 * Gson fills these from JSON: "list_brand" is an array, but "list_brand_new" is one object, not a
 * list.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row4(@SerializedName("list_brand")
                val listBrand: List<ListBrandItem>? = null,
                @SerializedName("list_brand_new")
                val listBrandNew: ListCategoryItem? = null,
                @SerializedName("text")
                val text: String? = null)
