/*
 * Gson type token for decoding a ResultResponse that wraps an ArrayList of NewTransactionStatus
 * entries.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.model.ResultResponse

class NewTransactionHistoryTypeToken :
    TypeToken<ResultResponse<ArrayList<NewTransactionStatus?>?>?>()
