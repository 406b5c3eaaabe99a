/*
 * Gson type token where the ResultResponse payload is left as Any.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse

class UpdateFcmUpdateResultType : TypeToken<ResultResponse<Any>>()
