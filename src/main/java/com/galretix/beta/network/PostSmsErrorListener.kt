/*
 * Failure path for SMS post requests, paired with PostSmsSuccessListener: the error is printed,
 * logged under Volley's tag, then passed on.
 */
package com.galretix.beta.network

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.galretix.beta.utils.DebugLog
import org.json.JSONObject

class PostSmsErrorListener(
    private val completionHandler: (JSONObject?, VolleyError?) -> Unit
) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        e.printStackTrace()
        DebugLog.logger.log(VolleyLog.TAG, "/post request fail! Error: ${e.message}")
        // Null JSON tells the shared handler that the request failed.
        completionHandler(null, e)
    }
}
