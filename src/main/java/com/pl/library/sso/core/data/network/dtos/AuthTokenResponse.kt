/*
 * Holds token data read through Gson, where each SerializedName maps a snake_case JSON key onto
 * the matching camelCase property.
 */
package com.pl.library.sso.core.data.network.dtos

import com.google.gson.annotations.SerializedName

internal data class AuthTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("refresh_expires_in") val refreshExpiresIn: Long,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("token_type")  val tokenType: String
)
