/*
 * Gson model of one card feature.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardFeaturesArr {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    /**
     * Like the other lateinit strings, reading title throws if the JSON lacked it, since Gson
     * leaves the field unset.
     */
    @SerializedName("title")
    @Expose
    lateinit var title: String
    @SerializedName("description")
    @Expose
    lateinit var description: String
    @SerializedName("icon")
    @Expose
    lateinit var icon: String
    @SerializedName("short_description")
    @Expose
    lateinit var shortDescription: String
}
