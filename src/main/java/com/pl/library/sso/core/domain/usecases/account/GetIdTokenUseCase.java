package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that returns the ID token string wrapped in an SsoResult.
 */
public interface GetIdTokenUseCase {
    /**
     * @return the id token string
     */
    Object invoke(Continuation<? super SsoResult<String>> continuation);
}
