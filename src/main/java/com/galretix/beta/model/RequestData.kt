/*
 * Base payload that the request classes extend. It carries city, area, version, device, location,
 * push-identifier and unique-id fields, and every property starts null.
 */
package com.galretix.beta.model

open class RequestData {

   @JvmField var city_id: Int? = null
   fun getCity_id(): Int? = city_id
   fun setCity_id(value: Int?) { city_id = value }
   @JvmField var version: Int? = null
   fun getVersion(): Int? = version
   fun setVersion(value: Int?) { version = value }
   @JvmField var area_id: Int? = null
   fun getArea_id(): Int? = area_id
   fun setArea_id(value: Int?) { area_id = value }
   @JvmField var push_message_identifier: String? = null
   fun getPush_message_identifier(): String? = push_message_identifier
   fun setPush_message_identifier(value: String?) { push_message_identifier = value }
   @JvmField var app_version: String? = null
   fun getApp_version(): String? = app_version
   fun setApp_version(value: String?) { app_version = value }
   @JvmField var os: String? = null
   fun getOs(): String? = os
   fun setOs(value: String?) { os = value }
   /**
    * Latitude and longitude are boxed Doubles, so an unknown position stays null rather than 0.0.
    */
   @JvmField var latitude: Double? = null
   fun getLatitude(): Double? = latitude
   fun setLatitude(value: Double?) { latitude = value }
   @JvmField var longitude: Double? = null
   fun getLongitude(): Double? = longitude
   fun setLongitude(value: Double?) { longitude = value }
   @JvmField var unique_id: String? = null
   fun getUnique_id(): String? = unique_id
   fun setUnique_id(value: String?) { unique_id = value }
   var extra_params:Any?=null
}
