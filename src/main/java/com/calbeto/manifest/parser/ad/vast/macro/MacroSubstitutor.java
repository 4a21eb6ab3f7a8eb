package com.calbeto.manifest.parser.ad.vast.macro;

import java.util.Map;

/**
 * Replaces the VAST macros of a URL ("[NAME]") with the values of a macro context; macros
 * without a value are left as they are.
 */
public final class MacroSubstitutor {

    private MacroSubstitutor() {
    }

    public static String replaceMacros(String url, MacroContext macroContext) {
        if (url == null || macroContext == null) {
            return url;
        }
        String result = url;
        for (Map.Entry<String, String> value : macroContext.getValues().entrySet()) {
            result = result.replace("[" + value.getKey() + "]", value.getValue());
        }
        return result;
    }
}
