/*
 * Request carrying scanned data with a customer id and auth token.
 */
package com.galretix.beta.model

class ProcessScanReq : RequestData() {

    var auth_token: String? = null
    var customer_id: Number? = null
    var scanned_data: String? = null
}
