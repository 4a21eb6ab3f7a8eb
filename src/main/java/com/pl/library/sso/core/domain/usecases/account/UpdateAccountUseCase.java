package com.pl.library.sso.core.domain.usecases.account;

import com.pl.library.sso.core.domain.entities.FormField;
import com.pl.library.sso.core.domain.entities.SsoResult;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that submits a list of form fields to update the account and reports the outcome
 * as an SsoResult.
 */
public interface UpdateAccountUseCase {
    Object invoke(List<? extends FormField> values, Continuation<? super SsoResult<Unit>> continuation);
}
