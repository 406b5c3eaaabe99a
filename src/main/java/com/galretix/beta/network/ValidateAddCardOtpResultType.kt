/*
 * Gson type token with the same ResultResponse<ProfilePicResponse> shape as
 * RequestCardOtpResultType.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ProfilePicResponse
import com.galretix.beta.model.ResultResponse

class ValidateAddCardOtpResultType : TypeToken<ResultResponse<ProfilePicResponse>>()
