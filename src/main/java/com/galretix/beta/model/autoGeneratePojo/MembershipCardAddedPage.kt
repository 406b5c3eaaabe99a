/*
 * Wraps the nested OfferPage object found under the JSON key offer_page.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class MembershipCardAddedPage(

	@field:SerializedName("offer_page")
	val offerPage: OfferPage? = null
)
