package com.galretix.beta.model.staticData

/**
 * The second row of the cards-found page: text before and after the count.
 */
class MembershipCardFoundRow2 {
    var prefix: String? = null
    var suffix: String? = null
}
