/*
 * Holds six nullable integers bound by Gson to snake_case JSON keys: a start, end and scan value
 * for nighttime and the same three for daytime. Any key absent from the input leaves its field
 * null.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GlobalStaticValues {
    @SerializedName("nighttime_start")
    @Expose
    var nighttimeStart: Int? = null

    @SerializedName("nighttime_end")
    @Expose
    var nighttimeEnd: Int? = null

    @SerializedName("nighttime_scan")
    @Expose
    var nighttimeScan: Int? = null

    @SerializedName("daytime_start")
    @Expose
    var daytimeStart: Int? = null

    @SerializedName("daytime_end")
    @Expose
    var daytimeEnd: Int? = null

    @SerializedName("daytime_scan")
    @Expose
    var daytimeScan: Int? = null
}
