/*
 * Gson type token for parsing a ResultResponse with a ShopEarn payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.ShopEarn

class ShopEarnResultType : TypeToken<ResultResponse<ShopEarn>>()
