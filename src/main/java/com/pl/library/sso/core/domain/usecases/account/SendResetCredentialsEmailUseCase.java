package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import qp.i0_2;

import vp.Continuation;

/**
 * Sends the reset email to the given address; the outcome is wrapped in SsoResult.
 */
public interface SendResetCredentialsEmailUseCase {
    Object invoke(String email, Continuation<? super SsoResult<i0_2>> continuation);
}
