/*
 * Groups three nullable sections: a scan_to_pay ImageText and two Row values.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.ImageText
import com.galretix.beta.model.autoGeneratePojo.Row

class PayHereNew {
    var scan_to_pay: ImageText?= null
    var search_box: Row?=null
    var twid_balance: Row?=null
}
