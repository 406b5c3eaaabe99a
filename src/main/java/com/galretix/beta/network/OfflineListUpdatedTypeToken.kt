/*
 * Gson type token for decoding a ResultResponse wrapping a SpendResultModel, declared without
 * nullable markers.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SpendResultModel

class OfflineListUpdatedTypeToken : TypeToken<ResultResponse<SpendResultModel>>()
