/*
 * Carries upload fields on top of RequestData: a local File, a separate OkHttp RequestBody,
 * customer id, auth token, an HTML url and a brand id.
 */
package com.galretix.beta.model

import java.io.File

import okhttp3.RequestBody

class UploadFile : RequestData() {
    var customer_id: Number? = null
    var auth_token: String? = null
    var file: File? = null
    var requestFile: RequestBody? = null
    var html_url: String? = null
    var brand_id: String? = null
}
