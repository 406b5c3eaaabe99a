/*
 * Gson type token for decoding a ResultResponse wrapping a GiftList.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.GiftList
import com.galretix.beta.model.ResultResponse

class GetGiftListTypeToken : TypeToken<ResultResponse<GiftList?>?>()
