package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.domain.entities.AccountResult;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes account results as a Flow that emits as the account changes.
 */
public interface ObserveAccountUseCase {
    Flow<AccountResult> invoke();
}
