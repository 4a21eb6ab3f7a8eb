package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import qp.i0_2;

import vp.Continuation;

/**
 * Resend the verification email.
 */
public interface ResendVerifyEmailUseCase {
    /**
     * Resend the verification email.
     * @return SsoResult
     */
    Object invoke(Continuation<? super SsoResult<i0_2>> continuation);
}
