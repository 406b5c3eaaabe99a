/*
 * Gson type token for decoding a ResultResponse whose payload is a NotificationCountResponse
 * object.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.NotificationCountResponse
import com.galretix.beta.model.ResultResponse

class GetNotificationCountTypeToken :
    TypeToken<ResultResponse<NotificationCountResponse?>?>()
