/*
 * Gson type token for decoding a ResultResponse wrapping an OfferDetails payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.OfferDetails
import com.galretix.beta.model.ResultResponse

class OfferDetailsTypeToken : TypeToken<ResultResponse<OfferDetails?>?>()
