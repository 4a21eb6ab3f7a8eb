package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that asks for a reset-credentials email for the given address.
 */
public interface SendResetCredentialsEmailUseCase {
    Object invoke(String email, Continuation<? super SsoResult<Unit>> continuation);
}
