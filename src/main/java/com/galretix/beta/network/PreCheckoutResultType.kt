/*
 * Gson type token that keeps the generic ResultResponse<PrecheckOutResponse> type for parsing.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PrecheckOutResponse
import com.galretix.beta.model.ResultResponse

class PreCheckoutResultType : TypeToken<ResultResponse<PrecheckOutResponse>>()
