/*
 * Gson type token for decoding a ResultResponse wrapping an AddMembershipCardResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.AddMembershipCardResponse
import com.galretix.beta.model.ResultResponse

class AddMembershipCardTypeToken : TypeToken<ResultResponse<AddMembershipCardResponse?>?>()
