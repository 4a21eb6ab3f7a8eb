package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.domain.entities.AttributeName;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that returns the string value of one named account attribute.
 */
public interface GetAccountAttributeUseCase {
    Object invoke(AttributeName name, Continuation<? super String> continuation);
}
