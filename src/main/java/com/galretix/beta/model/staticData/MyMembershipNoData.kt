/*
 * Holds nullable text for two rows and a button, used for the no-data state of membership.
 */
package com.galretix.beta.model.staticData

class MyMembershipNoData(
) {
    var row1: StaticTextData? = null
    var row2: StaticTextData? = null
    var button: StaticTextData? = null
}
