/*
 * Gson type token that maps JSON to a ResultResponse with a PromoList payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PromoList
import com.galretix.beta.model.ResultResponse

class StoreHtmlLogResultType : TypeToken<ResultResponse<PromoList>>()
