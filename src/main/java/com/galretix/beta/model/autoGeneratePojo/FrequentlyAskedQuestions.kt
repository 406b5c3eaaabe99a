/*
 * One nullable string from key text, null when absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class FrequentlyAskedQuestions(
    @SerializedName("text")
    val text: String? = null
)
