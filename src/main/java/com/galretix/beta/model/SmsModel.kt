/*
 * SMS upload payload that adds credentials, a list of SmsData starting empty and a status message
 * to the RequestData fields.
 */
package com.galretix.beta.model

import java.util.ArrayList

class SmsModel() : RequestData() {
    /**
     * customer_id starts at 0 and auth_token starts empty, unlike the null defaults in the other
     * request classes.
     */
    var customer_id: Number? = 0
    var auth_token: String? = ""
    var sms_data: ArrayList<SmsData>? = ArrayList()
    var sms_status_message:String?=null
}
