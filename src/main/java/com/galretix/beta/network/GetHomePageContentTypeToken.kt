/*
 * Gson type token for decoding a ResultResponse that wraps a HomePageResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.HomePageResponse
import com.galretix.beta.model.ResultResponse

class GetHomePageContentTypeToken : TypeToken<ResultResponse<HomePageResponse?>?>()
