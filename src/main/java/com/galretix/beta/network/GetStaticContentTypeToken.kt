/*
 * Gson type token for decoding a ResultResponse that wraps a JsonMemberStatic payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.autoGeneratePojo.JsonMemberStatic

class GetStaticContentTypeToken : TypeToken<ResultResponse<JsonMemberStatic?>?>()
