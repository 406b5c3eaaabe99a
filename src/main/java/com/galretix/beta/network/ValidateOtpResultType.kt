/*
 * Gson type token that maps JSON into a ResultResponse wrapping a UserResponse.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponse

class ValidateOtpResultType : TypeToken<ResultResponse<UserResponse>>()
