/*
 * Holds two Row values read from the keys button_left and button_right, despite their row_
 * property names.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

class Buttonleft {
    @SerializedName("button_left")
    var row_left: Row? = null

    @SerializedName("button_right")
    var row_right: Row? = null
}
