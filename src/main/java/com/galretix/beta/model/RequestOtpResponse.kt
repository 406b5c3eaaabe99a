/*
 * Maps an OTP request reply; countdown_timer is kept as an unparsed nullable string.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestOtpResponse {

    @SerializedName("countdown_timer")
    @Expose
    var countdownTimer: String? = null

}
