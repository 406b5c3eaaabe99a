/*
 * Gson type token for decoding a ResultResponse that wraps a FaqResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.FaqResponse
import com.galretix.beta.model.ResultResponse

class FaqListTypeToken : TypeToken<ResultResponse<FaqResponse?>?>()
