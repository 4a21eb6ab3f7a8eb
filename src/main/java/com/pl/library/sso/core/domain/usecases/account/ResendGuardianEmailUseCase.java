package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Resend the email to the guardian.
 */
public interface ResendGuardianEmailUseCase {
    /**
     * Resend the email to the guardian.
     * @return SsoResult
     */
    Object invoke(Continuation<? super SsoResult<Unit>> continuation);
}
