/*
 * Suspending sign-in from a code that yields an SsoResult with no payload, and exposes the
 * LoggingService available to an implementation.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.SsoResult;
import com.pl.library.sso.core.logging.LoggingService;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthWithCodeUseCase {

  LoggingService getLoggingService();

  Object invoke(
      String code,
      Continuation<? super SsoResult<Unit>> $completion);
}
