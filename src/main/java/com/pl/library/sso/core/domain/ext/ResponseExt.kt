/*
 * Turns storage writes and Retrofit responses into SsoResult values, so callers receive failures
 * instead of exceptions.
 */
package com.pl.library.sso.core.domain.ext

import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.storage.DataStore
import mappers.ErrorMapper
import mappers.Mapper
import retrofit2.Response

fun <T> T.save(
    dataStore: DataStore<T>,
    genericErrorMsg: String = "Failed to save data",
): SsoResult<T> = try {
    // A false return from store and a thrown exception both yield the same generic failure.
    if (dataStore.store(this)) SsoResult.Success(this) else SsoError.Generic(genericErrorMsg).toFailure()
} catch (e: Exception) {
    SsoError.Generic(genericErrorMsg).toFailure()
}

fun <T, R> Response<T>.toResult(
    entityMapper: Mapper<T, R>,
    errorMapper: ErrorMapper,
    genericErrorMsg: String = "Failed to map api response",
): SsoResult<R> = try {
    // A successful response with a null body fails the non-null assertion and ends as the generic
    // failure. Error responses go to errorMapper.
    if (isSuccessful) entityMapper.map(body()!!).toSuccess() else errorMapper.map(this)
} catch (e: Exception) {
    SsoError.Generic(genericErrorMsg).toFailure()
}

fun Response<Unit>.toResult(
    errorMapper: ErrorMapper,
    genericErrorMsg: String = "Failed to map api response",
): SsoResult<Unit> = try {
    if (isSuccessful) Unit.toSuccess() else errorMapper.map(this)
} catch (e: Exception) {
    SsoError.Generic(genericErrorMsg).toFailure()
}
