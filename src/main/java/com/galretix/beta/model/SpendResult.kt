/*
 * Maps one spend category block: box and display type, title, description, category logo and its
 * brand list.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpendResult {

    /**
     * A read of any lateinit field here throws UninitializedPropertyAccessException if the JSON
     * lacked its key.
     */
    @SerializedName("box_type")
    @Expose
    lateinit var boxType: String
    @SerializedName("brand_list")
    @Expose
    lateinit var brandList: List<BrandList_data>
    @SerializedName("category_logo")
    @Expose
    lateinit var categoryLogo: String
    /**
     * Only category_id is nullable and unannotated, so it binds to the JSON key category_id by
     * name.
     */
    var category_id: Int? = null
    @SerializedName("description")
    @Expose
    lateinit var description: String
    @SerializedName("display_type")
    @Expose
    lateinit var displayType: String
    @SerializedName("title")
    @Expose
    lateinit var title: String
}
