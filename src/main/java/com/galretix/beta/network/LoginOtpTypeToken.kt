/*
 * Gson type token for decoding a ResultResponse wrapping a RequestOtpResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.RequestOtpResponse
import com.galretix.beta.model.ResultResponse

class LoginOtpTypeToken : TypeToken<ResultResponse<RequestOtpResponse?>?>()
