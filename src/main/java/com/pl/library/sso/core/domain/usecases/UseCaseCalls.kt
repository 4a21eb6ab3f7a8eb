package com.pl.library.sso.core.domain.usecases

import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.account.ResendGuardianEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCodeUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCredentialsUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithJwtUseCase
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The use cases are declared in Java with the continuation in the open; these let Kotlin callers
 * call them as the suspending functions they are.
 */

suspend operator fun ClearCacheUseCase.invoke(): Boolean =
    suspendCoroutineUninterceptedOrReturn { invoke(it) }

suspend operator fun AuthWithCredentialsUseCase.invoke(username: String, password: String): SsoResult<Unit> =
    suspendCoroutineUninterceptedOrReturn { invoke(username, password, it) }

suspend operator fun AuthWithCodeUseCase.invoke(code: String): SsoResult<Unit> =
    suspendCoroutineUninterceptedOrReturn { invoke(code, it) }

suspend operator fun AuthWithJwtUseCase.invoke(accessToken: String, refreshToken: String, idToken: String): SsoResult<Unit> =
    suspendCoroutineUninterceptedOrReturn { invoke(accessToken, refreshToken, idToken, it) }

suspend operator fun ResendVerifyEmailUseCase.invoke(): SsoResult<Unit> =
    suspendCoroutineUninterceptedOrReturn { invoke(it) }

suspend operator fun ResendGuardianEmailUseCase.invoke(): SsoResult<Unit> =
    suspendCoroutineUninterceptedOrReturn { invoke(it) }
