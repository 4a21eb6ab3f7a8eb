/*
 * Suspending registration from a username, a password and a list of FormField values that yields
 * an SsoResult with no payload; formData accepts a list of any FormField subtype.
 */
package com.pl.library.sso.core.domain.usecases.auth;

import com.pl.library.sso.core.domain.entities.FormField;
import com.pl.library.sso.core.domain.entities.SsoResult;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RegisterUseCase {

    Object invoke(
            String username,
            String password,
            List<? extends FormField> formData,
            Continuation<? super SsoResult<Unit>> $completion);
}
