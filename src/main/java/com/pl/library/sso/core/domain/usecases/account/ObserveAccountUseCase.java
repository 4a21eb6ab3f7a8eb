package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.domain.entities.AccountResult;

import qq.c_2;

/**
 * Returns a stream of AccountResult values rather than a single result.
 */
public interface ObserveAccountUseCase {
    c_2<AccountResult> invoke();
}
