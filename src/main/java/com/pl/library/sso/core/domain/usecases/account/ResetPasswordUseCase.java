package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that sets a new password using a code and reports the outcome.
 */
public interface ResetPasswordUseCase {
    Object invoke(String code, String password, Continuation<? super SsoResult<Unit>> continuation);
}
