/*
 * Success path for SMS post requests: the JSON response is logged under Volley's tag and handed to
 * the completion handler with a null error.
 */
package com.galretix.beta.network

import com.android.volley.Response
import com.android.volley.VolleyLog
import com.galretix.beta.utils.DebugLog
import org.json.JSONObject

class PostSmsSuccessListener<T>(
    private val completionHandler: (JSONObject?, com.android.volley.VolleyError?) -> Unit
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        DebugLog.logger.log(VolleyLog.TAG,  "/post request OK! Response: $response")
        completionHandler(response, null)
    }
}
