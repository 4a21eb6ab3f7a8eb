package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.domain.entities.AccountResult;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that returns the account, with refresh controlling whether it is reloaded.
 */
public interface GetAccountUseCase {
    Object invoke(boolean refresh, Continuation<? super AccountResult> continuation);
}
