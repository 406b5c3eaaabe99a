/*
 * Groups bank and brand lists, subscribed and not, together with the name of the default tab.
 */
package com.galretix.beta.model

class CardInitResponse {
    var subscribe_bank_list: ArrayList<BankCardResponse>? = null
    var bank_list: ArrayList<BrandList>? = null
    var subscribe_brand_list: ArrayList<BrandList>? = null
    var brand_list: ArrayList<BrandList>? = null
    var default_tab: String? = null
}
