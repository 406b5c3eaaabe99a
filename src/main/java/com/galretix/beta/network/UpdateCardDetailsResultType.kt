/*
 * Gson type token for a ResultResponse carrying MembershipCustomerDetails, keeping the generic
 * argument.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.MembershipCustomerDetails
import com.galretix.beta.model.ResultResponse

class UpdateCardDetailsResultType : TypeToken<ResultResponse<MembershipCustomerDetails>>()
