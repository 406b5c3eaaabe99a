/*
 * Gson type token for decoding a ResultResponse whose payload is an OnlinepaymentStatusResponse
 * object.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.OnlinepaymentStatusResponse
import com.galretix.beta.model.ResultResponse

class GetPaymentStatusTypeToken :
    TypeToken<ResultResponse<OnlinepaymentStatusResponse?>?>()
