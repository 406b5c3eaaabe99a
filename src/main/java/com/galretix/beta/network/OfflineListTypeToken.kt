/*
 * Gson type token for decoding a ResultResponse wrapping an OfflineListResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.OfflineListResponse
import com.galretix.beta.model.ResultResponse

class OfflineListTypeToken : TypeToken<ResultResponse<OfflineListResponse?>?>()
