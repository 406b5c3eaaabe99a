package com.galretix.beta.model

/**
 * The popup shown while a membership card is under review.
 */
class ReviewPopup {
    var title: String? = null
    var description: String? = null
}
