/*
 * Gson type token for a ResultResponse carrying an ArrayList of BrandList, keeping both generic
 * levels.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.ResultResponse

import java.util.ArrayList

class RequestSubscribeBrandListResultType : TypeToken<ResultResponse<ArrayList<BrandList>>>()
