/*
 * Gson type token for decoding a ResultResponse that wraps a PaymentOptionsResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.ResultResponse

class GetPaymentOptionsTypeToken : TypeToken<ResultResponse<PaymentOptionsResponse?>?>()
