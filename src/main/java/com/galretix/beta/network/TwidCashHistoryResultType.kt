/*
 * Gson type token for a ResultResponse whose payload is a CashTransactionResponse object.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.CashTransactionResponse
import com.galretix.beta.model.ResultResponse

class TwidCashHistoryResultType : TypeToken<ResultResponse<CashTransactionResponse>>()
