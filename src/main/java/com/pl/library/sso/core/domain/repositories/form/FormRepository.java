package com.pl.library.sso.core.domain.repositories.form;

import com.pl.library.sso.core.domain.entities.RegistrationForm;
import com.pl.library.sso.core.domain.entities.SsoResult;
import com.pl.library.sso.domain.entities.AttributeName;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Holds registration credentials keyed by attribute name and the registration form. The update,
 * clear and fetch methods suspend and complete through the continuation. The get methods return
 * the current in-memory state without suspending.
 */
public interface FormRepository {
    String getCredential(AttributeName name);

    Object updateCredential(AttributeName name, String value, Continuation<? super Boolean> continuation);

    Object clearCredentials(Continuation<? super Boolean> continuation);

    Map<AttributeName, String> getCredentials();

    RegistrationForm getRegistrationForm();

    Object fetchRegistrationForm(Continuation<? super SsoResult<RegistrationForm>> continuation);
}
