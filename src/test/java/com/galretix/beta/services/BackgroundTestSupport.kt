package com.galretix.beta.services

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun JsonObject.list(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray()
