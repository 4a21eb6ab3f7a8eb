/*
 * Joins the token type and a token with one space, for header values.
 */
package com.pl.library.sso.core.domain.ext

import com.pl.library.sso.core.domain.entities.AuthToken

val AuthToken.authorization: String
    get() = "$tokenType $accessToken"

val AuthToken.refreshToken: String
    get() = "$tokenType $refreshToken"
