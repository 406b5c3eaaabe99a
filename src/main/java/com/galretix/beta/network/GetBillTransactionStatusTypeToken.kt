/*
 * Gson type token for decoding a ResultResponse whose data is untyped (Any?).
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse

class GetBillTransactionStatusTypeToken : TypeToken<ResultResponse<Any?>?>()
