/*
 * Gson type token for a ResultResponse carrying a PaymentOptionsResponse payload during parsing.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PaymentOptionsResponse
import com.galretix.beta.model.ResultResponse

class ValidateOnlineCouponResultType : TypeToken<ResultResponse<PaymentOptionsResponse>>()
