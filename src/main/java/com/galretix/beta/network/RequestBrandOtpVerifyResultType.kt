/*
 * Gson type token with the same ResultResponse<BrandOtpResponse> shape as
 * RequestBrandOtpResultType.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.BrandOtpResponse
import com.galretix.beta.model.ResultResponse

class RequestBrandOtpVerifyResultType : TypeToken<ResultResponse<BrandOtpResponse>>()
