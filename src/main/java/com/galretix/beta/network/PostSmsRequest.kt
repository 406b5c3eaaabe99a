/*
 * Volley JSON request for SMS posts that takes its headers from VolleyNetworkManager. Method, URL,
 * body and both listeners go straight to JsonObjectRequest, and path, params and completionHandler
 * are only stored.
 */
package com.galretix.beta.network

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class PostSmsRequest(
    private val path: String,
    private val params: JSONObject,
    private val completionHandler: (JSONObject?, VolleyError?) -> Unit,
    method: Int,
    url: String,
    body: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    method,
    url,
    body,
    listener,
    errorListener
) {

    /**
     * The header map is fetched from VolleyNetworkManager each time Volley asks for it.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return VolleyNetworkManager.getHeadersData()
    }
}
