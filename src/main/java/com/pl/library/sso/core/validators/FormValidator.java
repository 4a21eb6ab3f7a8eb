/*
 * Suspending check of a whole FormField list that yields a Boolean through the continuation, with
 * the same shape as ValidateFormUseCase.
 */
package com.pl.library.sso.core.validators;

import com.pl.library.sso.core.domain.entities.FormField;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FormValidator {
    
    Object invoke(
            List<? extends FormField> form,
            Continuation<? super Boolean> $completion);
}
