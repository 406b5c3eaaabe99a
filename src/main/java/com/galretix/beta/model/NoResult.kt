/*
 * Holds the heading, message texts and image for showing an empty search or list result.
 */
package com.galretix.beta.model

class NoResult {
    var search_no_result_heading: String? = null
    var search_no_result_message: String? = null
    var search_no_result_image: String? = null
    var no_result_message: String? = null
}
