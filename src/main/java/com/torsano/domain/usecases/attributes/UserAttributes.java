package com.torsano.domain.usecases.attributes;

import androidx.annotation.Keep;

import userattributes.UserAttributesCompanion;

import java.util.Map;

@Keep
public interface UserAttributes {

    /**
     * Key named "userAttributes", presumably where the custom attribute map is stored.
     */
    String KEY_USER_ATTRIBUTES = "userAttributes";

    /**
     * Shared companion instance exposed on the interface for static-style access.
     */
    UserAttributesCompanion Companion = UserAttributesCompanion.INSTANCE;

    /**
     * Set (or override) a custom string attribute on the user.
     *
     * @param key is the identifier for the custom attribute.
     * @param value the string value for the attribute.
     */
    void setCustomAttribute(String key, String value);

    /**
     * Remove an existing custom attribute on the user.
     *
     * @param key the identifier for the attribute.
     */
    void removeCustomAttribute(String key);

    /**
     * Returns the custom attributes set for the user.
     *
     * @return a map containing the custom attributes for the user.
     */
    Map<String, String> getCustomAttributes();
}
