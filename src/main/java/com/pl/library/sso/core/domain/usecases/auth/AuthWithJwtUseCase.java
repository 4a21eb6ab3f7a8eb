/*
 * Suspending sign-in from an access, refresh and id token triple that yields an SsoResult with no
 * payload.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthWithJwtUseCase {
    
    Object invoke(
            String accessToken,
            String refreshToken,
            String idToken,
            Continuation<? super SsoResult<Unit>> $completion);
}
