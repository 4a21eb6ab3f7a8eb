/*
 * Suspending sign-out that yields a Boolean through the continuation.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import kotlin.coroutines.Continuation;

public interface SignOutUseCase {
    
    Object invoke(Continuation<? super Boolean> $completion);
}
