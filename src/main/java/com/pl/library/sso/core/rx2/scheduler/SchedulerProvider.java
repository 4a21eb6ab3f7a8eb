/*
 * Supplies the RxJava schedulers for computation, io and ui work.
 */
package com.pl.library.sso.core.rx2.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    
    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
