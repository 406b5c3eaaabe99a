package com.galretix.beta.model

/**
 * request is typed Any, so Gson fills it with maps, lists, strings or Doubles.
 */
class ErrorData {
    var title: String? = null
    var image_url: String? = null
    var desc: String? = null
    var request: Any? = null
}
