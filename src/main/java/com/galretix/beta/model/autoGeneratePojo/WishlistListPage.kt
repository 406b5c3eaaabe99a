/*
 * Gson reads four keys, "row1_left", "row2_left", "dropdown_placeholder" and "page_title", each
 * into a nullable Row. Any absent key leaves its field null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class WishlistListPage(
    @SerializedName("row1_left")
    val row1Left: Row? = null,
    @SerializedName("dropdown_placeholder")
    val dropdownPlaceholder: Row? = null,
    @SerializedName("page_title")
    val pageTitle: Row? = null,
    @SerializedName("row2_left")
    val row2Left: Row? = null
)
