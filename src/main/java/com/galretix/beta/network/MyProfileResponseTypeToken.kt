/*
 * Gson type token for decoding a ResultResponse wrapping a UserResponseData payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserResponseData

class MyProfileResponseTypeToken : TypeToken<ResultResponse<UserResponseData?>?>()
