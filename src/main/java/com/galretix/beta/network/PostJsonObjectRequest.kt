/*
 * Volley JSON request that forwards method, URL, body and listeners unchanged to JsonObjectRequest
 * and differs only in taking its headers from VolleyNetworkManager.
 */
package com.galretix.beta.network

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class PostJsonObjectRequest(
    private val path: String, private val params: JSONObject, private val completionHandler: (data: Any?, error: Any?) -> Unit,
    method: Int,
    url: String,
    jsonRequest: JSONObject?,
    listener: Response.Listener<JSONObject?>?,
    errorListener: Response.ErrorListener?
) :
    JsonObjectRequest(
        method,
        url,
        jsonRequest,
        listener,
        errorListener
    ) {
    /**
     * Volley calls this while building the request, so the header map is read from
     * VolleyNetworkManager.getHeadersData() each time a request is sent rather than being fixed at
     * construction.
     */
    override fun getHeaders(): Map<String, String> {
        return VolleyNetworkManager.getHeadersData()
    }
}
