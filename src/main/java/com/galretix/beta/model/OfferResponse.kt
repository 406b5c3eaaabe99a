/*
 * Top-level wrapper whose offerList throws if read before it is set.
 */
package com.galretix.beta.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferResponse {

    @SerializedName("offer_list")
    @Expose
    lateinit var offerList: OfferList

}
