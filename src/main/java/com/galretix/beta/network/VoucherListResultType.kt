/*
 * Gson type token for a ResultResponse holding an ArrayList of VoucherListResponse items.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.VoucherListResponse

import java.util.ArrayList

class VoucherListResultType :TypeToken<ResultResponse<ArrayList<VoucherListResponse>>>()
