package com.calbeto.manifest.debug;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Turns debug statements into text through the message formats of a resource bundle, keyed by
 * code. A statement whose code (or bundle) is not found resolves to null.
 */
public class DebugCodeResolver {
    private final String bundleName;

    public DebugCodeResolver(String bundleName) {
        this.bundleName = bundleName;
    }

    public String resolve(DebugStatement statement) {
        try {
            String pattern = ResourceBundle.getBundle(bundleName).getString(statement.getCode());
            return MessageFormat.format(pattern, statement.getArguments());
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
