/*
 * Wraps one FilterCuisine under the filters key. The field is lateinit, so access before Gson sets
 * it throws.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Filter {
    @SerializedName("filters")
    @Expose
    lateinit var filters: FilterCuisine
}
