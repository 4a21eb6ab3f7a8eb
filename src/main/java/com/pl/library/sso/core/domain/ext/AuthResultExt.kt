package com.pl.library.sso.core.domain.ext

import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult

/**
 * Performs the given [onFailure] if the [SsoResult] was failure.
 *
 * @see [mapFailure]
 * */
infix fun <T> SsoResult<T>.doOnFailure(onFailure: (error: SsoError) -> Unit): SsoResult<T> {
    // Runs only on Failure and returns the same instance, so calls can be chained.
    if (this is SsoResult.Failure)
        onFailure(error)

    return this
}

/**
 * Performs the given [onSuccess] if the [SsoResult] was successful.
 *
 * @see [mapSuccess]
 * */
infix fun <T> SsoResult<T>.doOnSuccess(onSuccess: (data: T) -> Unit): SsoResult<T> {
    if (this is SsoResult.Success)
        onSuccess(content)

    return this
}

/**
 * Performs the given [onComplete] when the [SsoResult] was either failure or successful.
 *
 * */
infix fun <T> SsoResult<T>.doOnComplete(onComplete: () -> Unit): SsoResult<T> {
    // Runs for both outcomes, without access to the content or error.
    onComplete()

    return this
}

fun <T> SsoResult<T>.getOrNull(): T? {
    return when (this) {
        is SsoResult.Failure -> null
        is SsoResult.Success -> content
    }
}

/**
 * Maps the [SsoResult] with the given [onFailure] function.
 *
 * @see [doOnFailure]
 * */
infix fun <R> SsoResult<R>.mapFailure(
    onFailure: (error: SsoError) -> SsoResult<R> = { SsoResult.Failure(it) },
): SsoResult<R> = when (this) {
    is SsoResult.Failure -> onFailure(error)
    is SsoResult.Success -> this
}

/**
 * Maps the [SsoResult] with the given [onSuccess] function.
 *
 * @see [doOnSuccess]
 * */
infix fun <T, R> SsoResult<T>.mapSuccess(onSuccess: (data: T) -> SsoResult<R>): SsoResult<R> {
    // A Failure is rebuilt rather than cast, because Failure<T> is not a Failure<R>.
    return when (this) {
        is SsoResult.Failure -> SsoResult.Failure(error)
        is SsoResult.Success -> onSuccess(content)
    }
}

/** Maps the [SsoResult] with [onFailure] or [onSuccess], depending on its outcome. */
inline fun <T, R> SsoResult<T>.mapResult(
    onFailure: (error: SsoError) -> SsoResult<R> = { SsoResult.Failure(it) },
    onSuccess: (data: T) -> SsoResult<R>,
): SsoResult<R> = when (this) {
    is SsoResult.Failure -> onFailure(error)
    is SsoResult.Success -> onSuccess(content)
}

/**
 * Generic T lets one error become a failure of any result type.
 */
fun <T> SsoError.toFailure(): SsoResult.Failure<T> = SsoResult.Failure(this)

fun <T> T.toSuccess(): SsoResult<T> = SsoResult.Success(this)
