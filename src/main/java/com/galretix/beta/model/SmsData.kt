/*
 * Holds one SMS message: sender, text, received value and a timestamp that defaults to 0.
 */
package com.galretix.beta.model

class SmsData {

    var sms_from: String? = ""
    var sms_text: String? = ""
    var sms_received: String? = ""
    var sms_timestamp: Long = 0

    /**
     * These lowercase getsms_ helpers return the properties, and Kotlin's own getSms_ accessors
     * still exist alongside them.
     */
    fun getsms_from(): String? = sms_from

    fun getsms_received(): String? = sms_received

    fun getsms_text(): String? = sms_text


}
