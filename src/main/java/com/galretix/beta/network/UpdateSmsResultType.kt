/*
 * Gson type token for a ResultResponse whose payload is typed only as Any.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse

class UpdateSmsResultType : TypeToken<ResultResponse<Any>>()
