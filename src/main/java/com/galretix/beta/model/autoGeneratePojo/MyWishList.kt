/*
 * Gson fills text from "text" and leaves it null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MyWishList(
    @SerializedName("text")
    val text: String? = null
)
