/*
 * Gson type token for decoding a ResultResponse wrapping an ArrayList of InvoiceResponse entries.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.InvoiceResponse
import com.galretix.beta.model.ResultResponse

class InvoiceListTypeToken : TypeToken<ResultResponse<ArrayList<InvoiceResponse?>?>?>()
