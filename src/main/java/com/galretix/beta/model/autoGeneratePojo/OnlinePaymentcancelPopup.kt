/*
 * Wraps the cancel_popup entry, readable outside but assigned only within the class or by Gson
 * reflection.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

class OnlinePaymentcancelPopup {
    @SerializedName("cancel_popup")
    var cancelpopup: CancelPopup? = null
        private set
}
