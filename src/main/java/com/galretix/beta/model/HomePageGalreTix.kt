/*
 * Card with read-only description and heading Rows bound to same-named JSON keys, plus a mutable
 * card_type.
 */
package com.galretix.beta.model

import com.google.gson.annotations.SerializedName
import com.galretix.beta.model.autoGeneratePojo.Row
import com.galretix.beta.model.autoGeneratePojo.RowImage

class HomePageGalreTix {
    @SerializedName("description")
    val description: Row? = null

    @SerializedName("heading")
    val heading: Row? = null

    var card_type: RowImage? = null
}
