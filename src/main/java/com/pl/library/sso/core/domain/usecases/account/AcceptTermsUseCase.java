package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import qp.i0_2;

import vp.Continuation;

/**
 * Accept the terms.
 */
public interface AcceptTermsUseCase {
    /**
     * Accept the terms.
     * @return SsoResult
     */
    Object invoke(Continuation<? super SsoResult<i0_2>> continuation);
}
