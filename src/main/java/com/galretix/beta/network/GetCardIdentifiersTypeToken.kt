/*
 * Gson type token for decoding a ResultResponse that wraps a FetchCardResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.FetchCardResponse
import com.galretix.beta.model.ResultResponse

class GetCardIdentifiersTypeToken : TypeToken<ResultResponse<FetchCardResponse?>?>()
