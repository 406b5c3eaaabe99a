/*
 * Gson type token for a JSON ResultResponse that wraps a BrandOtpResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.BrandOtpResponse
import com.galretix.beta.model.ResultResponse

class RequestBrandOtpResultType : TypeToken<ResultResponse<BrandOtpResponse>>()
