/*
 * Holds the cuisine list that Gson reads from a JSON "cuisine" array.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterCuisine {
    @SerializedName("cuisine")
    @Expose
    lateinit var cuisine: List<CuisineList>
}
