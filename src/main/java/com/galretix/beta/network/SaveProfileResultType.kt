/*
 * Gson type token so JSON parses into a ResultResponse with UserDetailsResponse.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.UserDetailsResponse

class SaveProfileResultType : TypeToken<ResultResponse<UserDetailsResponse>>()
