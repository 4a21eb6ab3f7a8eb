/*
 * Suspending sign-in with a username and password that yields an SsoResult with no payload.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthWithCredentialsUseCase {
    
    Object invoke(
            String username,
            String password,
            Continuation<? super SsoResult<Unit>> $completion);
}
