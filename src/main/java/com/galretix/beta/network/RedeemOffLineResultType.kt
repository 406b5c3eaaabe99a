/*
 * Gson type token for a ResultResponse with an OfflineInitResponse payload, keeping its generics.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.OfflineInitResponse
import com.galretix.beta.model.ResultResponse

class RedeemOffLineResultType : TypeToken<ResultResponse<OfflineInitResponse>>()
