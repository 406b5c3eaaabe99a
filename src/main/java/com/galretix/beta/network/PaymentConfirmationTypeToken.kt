/*
 * Gson type token for decoding a ResultResponse that wraps a PaymentSuccessResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PaymentSuccessResponse
import com.galretix.beta.model.ResultResponse

class PaymentConfirmationTypeToken :
    TypeToken<ResultResponse<PaymentSuccessResponse?>?>()
