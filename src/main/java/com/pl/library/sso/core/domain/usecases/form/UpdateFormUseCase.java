/*
 * Suspending update that takes an AttributeName and a FormField list and completes with Unit, so
 * unlike the auth operations it returns no SsoResult to the caller.
 */
package com.pl.library.sso.core.domain.usecases.form;

import com.pl.library.sso.core.domain.entities.FormField;
import com.pl.library.sso.domain.entities.AttributeName;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UpdateFormUseCase {
    
    Object invoke(
            AttributeName attributeName,
            List<? extends FormField> form,
            Continuation<? super Unit> $completion);
}
