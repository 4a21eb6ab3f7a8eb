package com.calbeto.manifest.parser.ad.vast.macro;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that VAST macros in a tracking URL are replaced with, by macro name ("CACHEBUSTING"
 * for "[CACHEBUSTING]").
 */
public class MacroContext {
    private final Map<String, String> values = new HashMap<>();

    public Map<String, String> getValues() {
        return values;
    }
}
