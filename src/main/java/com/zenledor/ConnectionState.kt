/*
 * Connection state read and written as JSON through a Moshi-generated adapter; every field except
 * callbackUrl may be null.
 */
package com.zenledor

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ConnectionState(
    val authToken: String?,
    val accountId: String?,
    val applicationId: String?,
    val endUserId: String?,
    val endUserSessionId: String?,
    val endUserCreated: Boolean?,
    val callbackUrl: String,
)
