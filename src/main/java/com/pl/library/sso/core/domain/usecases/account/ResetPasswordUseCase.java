package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import qp.i0_2;

import vp.Continuation;

/**
 * Takes the code and the new password; the outcome is wrapped in SsoResult.
 */
public interface ResetPasswordUseCase {
    Object invoke(String code, String password, Continuation<? super SsoResult<i0_2>> continuation);
}
