/*
 * Gson type token for decoding a ResultResponse that wraps an ArrayList of BrandHistory entries.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.BrandHistory
import com.galretix.beta.model.ResultResponse

class GetBrandTransactionListTypeToken :
    TypeToken<ResultResponse<ArrayList<BrandHistory?>?>?>()
