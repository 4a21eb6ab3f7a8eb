/*
 * Suspending fetch of a list of FormField values, typed so that a list of any FormField subtype
 * can be returned.
 */
package com.pl.library.sso.core.domain.usecases.form;

import com.pl.library.sso.core.domain.entities.FormField;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GetFormUseCase {
    
    Object invoke(Continuation<? super List<? extends FormField>> $completion);
}
