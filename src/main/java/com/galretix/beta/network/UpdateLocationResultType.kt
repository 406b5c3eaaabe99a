/*
 * Gson type token for a ResultResponse that wraps LocationResponseModel from the locationResponse
 * package.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.locationResponse.LocationResponseModel

class UpdateLocationResultType : TypeToken<ResultResponse<LocationResponseModel>>()
