/*
 * Holds two Row values plus row3, which nests a Buttonleft pair of Rows.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

class CancelPopup {
    @SerializedName("row1")
    var row1: Row? = null

    @SerializedName("row2")
    var row2: Row? = null

    @SerializedName("row3")
    var row3: Buttonleft? = null
}
