/*
 * Holds membership text: a nullable row and button, plus the nested no-data group.
 */
package com.galretix.beta.model.staticData

class MyMembershipStaticData(
) {
    var no_data: MyMembershipNoData? = null
    var row: StaticTextData? = null
    var button: StaticTextData? = null
}
