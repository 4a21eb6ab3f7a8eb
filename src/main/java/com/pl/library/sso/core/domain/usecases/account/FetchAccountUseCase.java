package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.SsoResult;
import com.pl.library.sso.domain.entities.Account;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that loads the account and wraps it in an SsoResult.
 */
public interface FetchAccountUseCase {
    Object invoke(Continuation<? super SsoResult<Account>> continuation);
}
