/*
 * Holds nullable button text plus left and right text for each of two customer-detail rows.
 */
package com.galretix.beta.model.staticData

class HomepageCustomerDetails(
) {
    var button: StaticTextData? = null
    var row1_left: StaticTextData? = null
    var row1_right: StaticTextData? = null
    var row2_left: StaticTextData? = null
    var row2_right: StaticTextData? = null
}
