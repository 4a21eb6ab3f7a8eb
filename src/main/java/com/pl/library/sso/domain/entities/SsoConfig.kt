/*
 * Immutable sign-on settings; @JvmOverloads lets Java callers leave out the two trailing defaulted
 * parameters.
 */
package com.pl.library.sso.domain.entities

data class SsoConfig @JvmOverloads constructor(
    val authServerURL: String,
    val clientId: String,
    val realm: String,
    val redirectUri: String,
    val identityProviders: List<com.pl.library.sso.domain.entities.IdentityProvider> = emptyList(),
    val isLoggingEnabled: Boolean = false
)
