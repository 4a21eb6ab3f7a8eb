/*
 * Suspending lookup whose single String result is delivered through the continuation.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import kotlin.coroutines.Continuation;

public interface GetAuthorizationUseCase {
    
    Object invoke(Continuation<? super String> $completion);
}
