/*
 * Gson type token for decoding a ResultResponse whose payload is a GiftCardResponse.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.GiftCardResponse
import com.galretix.beta.model.ResultResponse

class GetGiftCardTypeToken : TypeToken<ResultResponse<GiftCardResponse?>?>()
