/*
 * Suspending operation that takes an account id, a guardian email and an access token, and yields
 * an SsoResult with no payload.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ApproveUnderageAccountUseCase {

  /**
   * Kotlin suspend convention: the Object returned is either the result or a suspension marker,
   * and in the latter case the result arrives later through $completion.
   */
  Object invoke(
      String accountId,
      String guardianEmail,
      String accessToken,
      Continuation<? super SsoResult<Unit>> $completion);
}
