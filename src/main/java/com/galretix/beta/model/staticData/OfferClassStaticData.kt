/*
 * Groups offer text for the offer page, the details page and the no-data state. Each group is
 * nullable.
 */
package com.galretix.beta.model.staticData

class OfferClassStaticData(
) {
    var offer_page: OfferClassOfferStaticData? = null
    var offer_details_page: OfferDetailsStaticData? = null
    var no_data: OfferPageNodata? = null
}
