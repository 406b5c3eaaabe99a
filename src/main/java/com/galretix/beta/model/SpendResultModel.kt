/*
 * Groups a spend reply: location text, a category list, a recently added block and balance
 * details, each nullable.
 */
package com.galretix.beta.model

import java.util.ArrayList

class SpendResultModel {

    var last_location_text: String?=null
    var category_list: ArrayList<SpendResult>?=null
    var recently_added: SpendResult?=null
    var twid_balance_details: TwidBalanceModel?=null
}
