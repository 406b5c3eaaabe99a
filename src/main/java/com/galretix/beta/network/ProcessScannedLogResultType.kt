/*
 * Gson type token for parsing a ResultResponse that wraps a ProcessQr payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ProcessQr
import com.galretix.beta.model.ResultResponse

class ProcessScannedLogResultType : TypeToken<ResultResponse<ProcessQr>>()
