/*
 * Holds one nullable StaticTextData entry per profile menu item, from my_orders through logout;
 * each starts as null and stays null until something assigns it, so any code reading these entries
 * must handle null.
 */
package com.galretix.beta.model.staticData

class ProfileStaticData {
    var my_orders: StaticTextData? = null
    var my_invoices: StaticTextData? = null
    var my_saved_cards: StaticTextData? = null
    var my_address: StaticTextData? = null
    var edit_profile: StaticTextData? = null
    var privacy_policy: StaticTextData? = null
    var terms_and_conditions: StaticTextData? = null
    var frequently_asked_questions: StaticTextData? = null
    var customer_support: StaticTextData? = null
    var TWID_accepted_here: StaticTextData? = null
    var logout: StaticTextData? = null
}
