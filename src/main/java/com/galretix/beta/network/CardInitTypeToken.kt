/*
 * Gson type token for decoding a ResultResponse wrapping a CardInitResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.ResultResponse

class CardInitTypeToken : TypeToken<ResultResponse<CardInitResponse?>?>()
