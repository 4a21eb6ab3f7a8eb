/*
 * Suspending sign-in from an otp string that yields an SsoResult carrying no value.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthWithOtpUseCase {
    
    Object invoke(
            String otp,
            Continuation<? super SsoResult<Unit>> $completion);
}
