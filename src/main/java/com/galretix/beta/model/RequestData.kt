package com.galretix.beta.model

/**
 * Open so request classes inherit these shared fields; all start null.
 */
open class RequestData {

   var city_id: Int? = null
   var version: Int? = null
   var area_id: Int? = null
   var push_message_identifier: String? = null
   var app_version: String? = null
   var os: String? = null
   var latitude: Double? = null
   var longitude: Double? = null
   var unique_id: String? = null
   var extra_params:Any?=null
}
