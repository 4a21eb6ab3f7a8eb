/*
 * Suspending lookup that delivers a List of Strings, rather than one String, through the
 * continuation.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GetAuthorizationWithRefreshUseCase {
    
    Object invoke(Continuation<? super List<String>> $completion);
}
