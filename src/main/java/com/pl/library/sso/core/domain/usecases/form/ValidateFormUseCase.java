/*
 * Suspending check of a list of FormField values that yields a Boolean through the continuation.
 */
package com.pl.library.sso.core.domain.usecases.form;

import com.pl.library.sso.core.domain.entities.FormField;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ValidateFormUseCase {
    
    Object invoke(
            List<? extends FormField> registrationFields,
            Continuation<? super Boolean> $completion);
}
