/*
 * Gson type token for a ResultResponse with a VoucherDetailResponse payload kept at runtime.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.VoucherDetailResponse

class VoucherDetailsResultType : TypeToken<ResultResponse<VoucherDetailResponse>>()
