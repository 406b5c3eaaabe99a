/*
 * Gson type token that keeps ResultResponse<SubscribedMembershipResponse> at runtime for
 * deserializing JSON responses.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ResultResponse
import com.galretix.beta.model.SubscribedMembershipResponse

class SubscribedMembershipResultType : TypeToken<ResultResponse<SubscribedMembershipResponse>>()
