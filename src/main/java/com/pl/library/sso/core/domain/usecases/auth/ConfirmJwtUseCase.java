/*
 * Suspending operation that takes the same access, refresh and id token triple as
 * AuthWithJwtUseCase and yields an SsoResult with no payload.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ConfirmJwtUseCase {
    
    Object invoke(
            String accessToken,
            String refreshToken,
            String idToken,
            Continuation<? super SsoResult<Unit>> $completion);
}
