/*
 * Gson type token for decoding a ResultResponse wrapping a GiftCardResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.GiftCardResponse
import com.galretix.beta.model.ResultResponse

class BuyGiftCardTypeToken : TypeToken<ResultResponse<GiftCardResponse?>?>()
