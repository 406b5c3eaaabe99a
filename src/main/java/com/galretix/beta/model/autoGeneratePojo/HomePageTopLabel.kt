/*
 * Holds one nullable Row, read from the "row1_left" key.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class HomePageTopLabel(

    @field:SerializedName("row1_left")
    val row1Left: Row? = null
)
