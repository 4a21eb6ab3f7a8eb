/*
 * Maps a Validation to a FieldValidator.
 */
package com.pl.library.sso.core.validators;

import com.pl.library.sso.core.domain.entities.Validation;

public interface FieldValidatorProvider {

    FieldValidator invoke(Validation validation);
}
