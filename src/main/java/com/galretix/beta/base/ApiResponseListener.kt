package com.galretix.beta.base

import com.galretix.beta.model.ApiRequest
import com.galretix.beta.model.ResultResponse

/**
 * Each callback gets the request, so one listener can serve several calls.
 */
interface ApiResponseListener {
    fun onSuccessResponse(request: ApiRequest, response: ResultResponse<*>)
    fun onFailureResponse(request: ApiRequest, response: ResultResponse<*>)
}
