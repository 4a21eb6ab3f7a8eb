package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.domain.entities.AttributeName;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that sets one named account attribute and reports success as a boolean.
 */
public interface UpdateAccountAttributeUseCase {
    Object invoke(AttributeName name, String value, Continuation<? super Boolean> continuation);
}
