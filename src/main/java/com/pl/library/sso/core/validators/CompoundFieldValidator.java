/*
 * Field validator that also exposes a map of Boolean results keyed by String and a list of
 * Validation entries.
 */
package com.pl.library.sso.core.validators;

import com.pl.library.sso.core.domain.entities.Validation;

import java.util.List;
import java.util.Map;

public interface CompoundFieldValidator extends FieldValidator {

    Map<String, Boolean> getResults();

    List<Validation> getValidations();
}
