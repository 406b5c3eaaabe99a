/*
 * Six nullable Row fields, each filled from its snake_case key and null when that key is absent;
 * @Expose only matters when Gson is built to skip fields without it.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FirstNameStaticPojo {
    @SerializedName("button")
    @Expose
    var button: Row? = null

    @SerializedName("firstname_placeholder")
    @Expose
    var firstnamePlaceholder: Row? = null

    @SerializedName("lastname_placeholder")
    @Expose
    var lastnamePlaceholder: Row? = null

    @SerializedName("row1")
    @Expose
    var row1: Row? = null

    @SerializedName("row2")
    @Expose
    var row2: Row? = null

    @SerializedName("row3")
    @Expose
    var row3: Row? = null
}
