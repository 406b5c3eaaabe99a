/*
 * Volley success listener that logs each JSON response and hands it to a caller-supplied callback.
 */
package com.galretix.beta.network

import com.android.volley.Response
import com.google.gson.Gson
import com.galretix.beta.utils.DebugLog
import org.json.JSONObject

class PostResponseListener(private val completionHandler: (data: Any?, error: Any?) -> Unit) :
    Response.Listener<JSONObject?> {
    /**
     * Logs a Gson serialization of the response under tag TAG, then invokes the callback with the
     * raw JSONObject as data and null as error.
     */
    override fun onResponse(response: JSONObject?) {
        DebugLog.log(
            "TAG",
            "Post Response:  with Data:: " + Gson().toJson(response)
        )
        completionHandler.invoke(response, null)
    }
}
