/*
 * Gson type token for decoding a ResultResponse whose payload is a MembershipDetailResponse
 * object.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.MembershipDetailResponse
import com.galretix.beta.model.ResultResponse

class GetCardMembershipDetailsTypeToken :
    TypeToken<ResultResponse<MembershipDetailResponse?>?>()
