package com.ixsafen.blazesdk.user_management.models.responses

import androidx.annotation.Keep

/**
 * The tokens and user id the backend gives on sign-in or refresh.
 */
@Keep
data class UserManagementResponse(
    val accessToken: String?,
    val refreshToken: String?,
    val userId: String?,
)
