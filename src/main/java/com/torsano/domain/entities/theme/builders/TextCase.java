/*
 * Lists the three text casing choices: lower, upper or default.
 */
package com.torsano.domain.entities.theme.builders;

import androidx.annotation.Keep;

@Keep
public enum TextCase {
    LOWER,
    UPPER,
    DEFAULT
}
