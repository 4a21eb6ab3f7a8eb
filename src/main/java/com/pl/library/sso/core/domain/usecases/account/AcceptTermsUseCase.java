package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Accept the terms.
 */
public interface AcceptTermsUseCase {
    /**
     * Accept the terms.
     * @return SsoResult
     */
    Object invoke(Continuation<? super SsoResult<Unit>> continuation);
}
