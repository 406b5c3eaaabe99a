/*
 * Gson type token for decoding a ResultResponse whose payload is a MyAdditionalCardDetailsRespo
 * object.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.MyAdditionalCardDetailsRespo
import com.galretix.beta.model.ResultResponse

class GetMyGiftDetailsTypeToken :
    TypeToken<ResultResponse<MyAdditionalCardDetailsRespo?>?>()
