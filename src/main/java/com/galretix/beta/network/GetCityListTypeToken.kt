/*
 * Gson type token for decoding a ResultResponse wrapping an ArrayList of CityResponse.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.CityResponse
import com.galretix.beta.model.ResultResponse

class GetCityListTypeToken : TypeToken<ResultResponse<ArrayList<CityResponse?>?>?>()
