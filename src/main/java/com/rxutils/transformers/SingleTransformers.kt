package com.rxutils.transformers

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import io.reactivex.Single

/** The work on the provider's I/O scheduler, its result on the UI one. */
fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
