/*
 * Gson type token for decoding a ResultResponse wrapping an ArrayList of PromocodeResponse items.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PromocodeResponse
import com.galretix.beta.model.ResultResponse

class GetCouponListTypeToken :
    TypeToken<ResultResponse<ArrayList<PromocodeResponse?>?>?>()
