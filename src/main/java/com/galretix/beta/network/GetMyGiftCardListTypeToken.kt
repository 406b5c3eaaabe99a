/*
 * Gson type token for decoding a ResultResponse that wraps an ArrayList of GiftCardListResponse
 * entries.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.GiftCardListResponse
import com.galretix.beta.model.ResultResponse

class GetMyGiftCardListTypeToken :
    TypeToken<ResultResponse<ArrayList<GiftCardListResponse?>?>?>()
