/*
 * Holds nullable text entries for a card-found page. Its row2 uses its own MembershipCardFoundRow2
 * type.
 */
package com.galretix.beta.model.staticData

class MembershipCardFoundPage() {
    var main: StaticTextData? = null
    var row2: MembershipCardFoundRow2? = null
    var row3: StaticTextData? = null
    var button: StaticTextData? = null
}
