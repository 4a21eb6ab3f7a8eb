package com.pl.library.sso.core.concurrency;

import nq.j0_2;

/**
 * Supplies coroutine dispatchers so callers can swap them, for example in tests.
 */
public interface DispatcherProvider {
    j0_2 main();

    j0_2 default_();

    j0_2 unconfined();

    j0_2 io();
}
