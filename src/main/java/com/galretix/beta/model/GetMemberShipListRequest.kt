package com.galretix.beta.model

class GetMemberShipListRequest: RequestData() {
    var auth_token: String? = null
    var customer_id: Number? = null
    var city: String? = null
    /**
     * refresh starts at 0 rather than null like the other fields.
     */
    var refresh: Number? = 0
}
