package com.galretix.beta.model.staticData

/**
 * The terms-and-conditions entry at the bottom of an offer's details; no member is read yet.
 */
class OfferTermAndCondition {
    var text: String? = null
}
