/*
 * Title and row as Row, placeholder as PlaceHolder; all default to null when missing.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class FrequentlyAskedQuestionsPage(
    @SerializedName("page_title")
    val pageTitle: Row? = null,
    @SerializedName("place_holder")
    val placeHolder: PlaceHolder? = null,
    @SerializedName("row")
    val row: Row? = null
)
