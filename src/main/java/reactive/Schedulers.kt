package reactive

import io.reactivex.Single
import scheduling.SchedulerProvider

/** Runs the work on the I/O scheduler and hands its result to the main thread. */
fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
