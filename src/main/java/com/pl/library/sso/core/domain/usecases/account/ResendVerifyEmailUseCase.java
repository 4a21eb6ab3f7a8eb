package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Resend the verification email.
 */
public interface ResendVerifyEmailUseCase {
    /**
     * Resend the verification email.
     * @return SsoResult
     */
    Object invoke(Continuation<? super SsoResult<Unit>> continuation);
}
