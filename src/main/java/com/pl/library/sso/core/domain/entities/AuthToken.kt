package com.pl.library.sso.core.domain.entities

/**
 * Auth Token describes authentication token.
 * [accessToken] and [refreshToken] are the tokens themselves.
 * [expiresIn] and [refreshExpiresIn] describe when each token expires.
 */
data class AuthToken(
    val accessToken: String,
    val expiresIn: Long,
    val refreshExpiresIn: Long,
    val refreshToken: String,
    val tokenType: String,
    var createdAt: Long
)
