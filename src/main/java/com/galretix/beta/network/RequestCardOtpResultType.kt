/*
 * Gson type token that reads a ResultResponse whose payload is ProfilePicResponse.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ProfilePicResponse
import com.galretix.beta.model.ResultResponse

class RequestCardOtpResultType : TypeToken<ResultResponse<ProfilePicResponse>>()
