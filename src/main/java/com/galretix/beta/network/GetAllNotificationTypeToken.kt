/*
 * Gson type token for decoding a ResultResponse wrapping an ArrayList of NotificationResponse
 * items.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.NotificationResponse
import com.galretix.beta.model.ResultResponse

class GetAllNotificationTypeToken : TypeToken<ResultResponse<ArrayList<NotificationResponse?>?>?>()
