/*
 * Holds a member's contact and date details read from JSON by Gson; the unannotated nullable
 * fields carry extra display and form values alongside them.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembershipCustomerDetails {
    /**
     * Reading any lateinit field whose key was absent from the JSON throws.
     */
    @SerializedName("mobile")
    @Expose
    lateinit var mobile: String
    @SerializedName("email")
    @Expose
    lateinit var email: String
    @SerializedName("anniversary")
    @Expose
    lateinit var anniversary: String
    @SerializedName("dob")
    @Expose
    lateinit var dob: String
    @SerializedName("name")
    @Expose
    lateinit var name: String
    var anniversary_display: String? = null
    var selectedCity: Int? = null
    var customerId: Int? = null
    var dob_display: String? = null
    var dob_max: String? = null
    var firstname: String? = null
    var lastname: String? = null
}
