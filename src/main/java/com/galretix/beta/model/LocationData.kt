/*
 * Location record with coordinates, accuracy and ids kept as strings; only timeStamp is numeric.
 */
package com.galretix.beta.model

class LocationData {
    var current_city: String? = null
    var id: String? = null
    var store_id: String? = null
    var name: String? = null
    var city: String? = null
    var latitude: String? = null
    var longitude: String? = null
    /**
     * Starts at 0 rather than null, so an unset time reads as zero.
     */
    var timeStamp: Long = 0
    var area_id: String? = null
    var accuracy: String? = null
    var area_name: String? = null
    var store_name: String? = null
    var section_type: String? = null
}
