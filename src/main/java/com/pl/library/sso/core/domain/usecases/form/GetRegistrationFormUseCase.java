/*
 * Suspending fetch of a RegistrationForm that is delivered wrapped in an SsoResult rather than as
 * a bare form.
 */
package com.pl.library.sso.core.domain.usecases.form;

import com.pl.library.sso.core.domain.entities.RegistrationForm;
import com.pl.library.sso.core.domain.entities.SsoResult;

import kotlin.coroutines.Continuation;

public interface GetRegistrationFormUseCase {

    Object invoke(Continuation<? super SsoResult<RegistrationForm>> $completion);
}
