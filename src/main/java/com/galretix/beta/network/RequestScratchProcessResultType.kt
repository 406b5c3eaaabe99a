/*
 * Gson type token for a ResultResponse with an untyped Any payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse

class RequestScratchProcessResultType : TypeToken<ResultResponse<Any>>()
