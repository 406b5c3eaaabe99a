/*
 * Holds one Gson-mapped entry with a title, description, image and two redirect targets, each
 * bound to its snake_case JSON key.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is lateinit, so reading one whose key was absent from the JSON throws
 * UninitializedPropertyAccessException.
 */
class Regular{

    @SerializedName("description")
    @Expose
    lateinit  var description: String

    @SerializedName("image")
    @Expose
    lateinit var image: String

    @SerializedName("redirect_screen_id")
    @Expose
    lateinit var redirectScreenId: String

    @SerializedName("redirect_url")
    @Expose
    lateinit var redirectUrl: String

    @SerializedName("title")
    @Expose
    lateinit var title: String

}
