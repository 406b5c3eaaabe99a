/*
 * Optional text from the "text" key; as a plain class it compares by reference, unlike its
 * data-class neighbours.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

class Row1 (
    @SerializedName("text") val text : String? = null
)
