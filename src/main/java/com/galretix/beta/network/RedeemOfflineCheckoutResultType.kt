/*
 * Gson type token so ResultResponse<PaymentSummaryResponse> can be deserialized with its generic
 * argument.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PaymentSummaryResponse
import com.galretix.beta.model.ResultResponse

class RedeemOfflineCheckoutResultType : TypeToken<ResultResponse<PaymentSummaryResponse>>()
