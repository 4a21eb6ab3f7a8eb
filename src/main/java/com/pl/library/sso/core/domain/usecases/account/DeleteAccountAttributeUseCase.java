package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.domain.entities.AttributeName;

import kotlin.coroutines.Continuation;

/**
 * Removes one attribute of the account named by the given AttributeName.
 */
public interface DeleteAccountAttributeUseCase {
    /**
     * @return false on failure, true on success
     */
    Object invoke(AttributeName name, Continuation<? super Boolean> continuation);
}
