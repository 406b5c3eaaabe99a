/*
 * Gson type token for decoding a ResultResponse that wraps a ProfilePicResponse payload.
 */
package com.galretix.beta.network

import com.google.gson.reflect.TypeToken
import com.galretix.beta.model.ProfilePicResponse
import com.galretix.beta.model.ResultResponse

class AddProfilePhotoTypeToken : TypeToken<ResultResponse<ProfilePicResponse?>?>()
