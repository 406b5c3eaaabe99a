/*
 * Gson type token describing a ResultResponse that carries HelpQueryResponse, for deserialization.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.HelpQueryResponse
import com.galretix.beta.model.ResultResponse

class QueryListResultType : TypeToken<ResultResponse<HelpQueryResponse>>()
