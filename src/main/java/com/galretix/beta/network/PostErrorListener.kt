/*
 * Turns a Volley failure into a callback: the error is printed, logged through DebugLog, then
 * handed to the completion handler.
 */
package com.galretix.beta.network

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.galretix.beta.utils.DebugLog
import org.json.JSONObject

class PostErrorListener(
    private val completionHandler: (JSONObject?, VolleyError?) -> Unit
) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        e.printStackTrace()
        DebugLog.logger.log(VolleyLog.TAG, "/post request fail! Error: ${e.message}")
        // The result is null on failure, so callers detect errors by the second argument.
        completionHandler(null, e)
    }
}
