/*
 * Gson type token for decoding a ResultResponse wrapping a PartnerDetail payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.PartnerDetail
import com.galretix.beta.model.ResultResponse

class PartnerDetailTypeToken : TypeToken<ResultResponse<PartnerDetail?>?>()
