/*
 * Maps each environment to a fixed string. PRODUCTION's string is empty, while DEV and STAGING use
 * their lowercase names.
 */
package com.torsano.domain.entities;

import androidx.annotation.Keep;

@Keep
public enum Environment {
    DEV("dev"),
    STAGING("staging"),
    PRODUCTION("");

    private final String serializedValue;

    Environment(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return serializedValue;
    }
}
