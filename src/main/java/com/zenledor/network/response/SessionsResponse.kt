/*
 * Holds a decoded sessions reply; every field is nullable, so an absent or null JSON key yields
 * null instead of a decode failure.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class SessionsResponse(
    @Json(name = "account_id") val accountId: String?,
    @Json(name = "application_id") val applicationId: String?,
    @Json(name = "end_user_id") val endUserId: String?,
    @Json(name = "end_user_session_id") val endUserSessionId: String?,
    @Json(name = "end_user_created") val endUserCreated: Boolean?
)
