/*
 * Carries the access_token from an auth reply; a missing or null token fails parsing.
 */
package com.zenledor.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AuthResponse(
	@Json(name = "access_token") val accessToken: String
)
