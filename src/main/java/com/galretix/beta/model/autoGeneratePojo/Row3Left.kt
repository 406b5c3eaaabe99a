/*
 * Gson maps the JSON "text" key here; a missing key gives null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row3Left(@SerializedName("text")
                    val text: String? = null)
