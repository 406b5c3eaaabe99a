/*
 * Gson model of a wishlist-saving screen's JSON, with one nullable property per row, button or
 * title. @SerializedName maps snake_case keys such as page_title and row5_updated onto these
 * properties.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.ListCategoryItemNew
import com.galretix.beta.model.SetBudgetNew

/**
 * Every parameter defaults to null, so Kotlin emits a no-arg constructor and any key missing from
 * the JSON stays null.
 */
data class SaveWishlist(
    @SerializedName("button")
    val button: Row? = null,
    @SerializedName("row1")
    val row1: Row? = null,
    @SerializedName("page_title")
    val pageTitle: Row? = null,
    @SerializedName("row6")
    val row6: Row? = null,
    @SerializedName("row3")
    val row3: ListCategoryItemNew? = null,
    @SerializedName("row2")
    val row2: Row? = null,
    @SerializedName("row5_updated")
    val row5_updated: SetBudgetNew? = null,
    @SerializedName("row4")
    val row4: Row4? = null
)
