/*
 * Suspending call that clears cached data and reports the outcome as a boolean.
 */
package com.pl.library.sso.core.domain.usecases;

import kotlin.coroutines.Continuation;

public interface ClearCacheUseCase {
    Object invoke(Continuation<? super Boolean> continuation);
}
