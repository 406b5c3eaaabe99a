/*
 * Gson type token for decoding a ResultResponse that wraps an ArrayList of
 * MembershipListFirstLogin items.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.ResultResponse

class GetMembershipListFirstLoginTypeToken :
    TypeToken<ResultResponse<ArrayList<MembershipListFirstLogin?>?>?>()
