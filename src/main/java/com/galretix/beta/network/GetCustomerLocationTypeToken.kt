/*
 * Gson type token for decoding a ResultResponse whose payload is an OfferResponse.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.OfferResponse
import com.galretix.beta.model.ResultResponse

class GetCustomerLocationTypeToken : TypeToken<ResultResponse<OfferResponse?>?>()
