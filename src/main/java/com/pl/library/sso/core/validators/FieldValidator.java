/*
 * Single-method check that returns true or false for one input string.
 */
package com.pl.library.sso.core.validators;

public interface FieldValidator {

    boolean invoke(String input);
}
