/*
 * Groups three optional time parts parsed from snake_case keys: time left, seconds and minutes.
 * Each part is its own Gson model and stays null when its key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Time(

	@SerializedName("time_left")
	val timeLeft: TimeLeft? = null,

	@SerializedName("time_seconds")
	val timeSeconds: TimeSeconds? = null,

	@SerializedName("time_minutes")
	val timeMinutes: TimeMinutes? = null
)
