/*
 * Holds nullable left and right text for one row of membership card data.
 */
package com.galretix.beta.model.staticData

class MyMembershipCardData() {
    var row_left: StaticTextData? = null
    var row_right: StaticTextData? = null
}
