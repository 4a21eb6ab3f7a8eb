/*
 * Supplies coroutine dispatchers, so callers can swap them, for example in tests.
 */
package com.pl.library.sso.core.concurrency;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher main();

    CoroutineDispatcher default_();

    CoroutineDispatcher unconfined();

    CoroutineDispatcher io();
}
