/*
 * Splits a query-style string on '&' and passes each key and value to the configuration proxy,
 * URL-decoding both as UTF-8 only when an '=' follows a non-empty key.
 */
package com.calbeto.adk.plugins.ads.freewheel.shared.util;

import com.calbeto.adk.plugins.ads.freewheel.configuration.proxy.FreewheelConfigurationProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FreeWheelCustomDataParser {
    private final FreewheelConfigurationProxy configurationProxy;

    public FreeWheelCustomDataParser(FreewheelConfigurationProxy configurationProxy) {
        this.configurationProxy = configurationProxy;
    }

    public void parse(String customDataParams) throws UnsupportedEncodingException {
        // Empty input still yields one empty pair, so the proxy receives an empty key with a null
        // value, and null input throws NullPointerException.
        String[] pairs = customDataParams.split("&");

        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            String encodedKey = idx > 0 ? pair.substring(0, idx) : pair;
            // a pair without a usable '=' is taken as a raw, undecoded key
            String key = idx > 0 ? URLDecoder.decode(encodedKey, "UTF-8") : encodedKey;
            // The pre-increment moves idx past '=' and runs only when idx > 0. For "a=" the value
            // is null, for "a=b%20c" it is "b c", and for "=x" the key is "=x" with a null value.
            String value = idx > 0 && pair.length() > ++idx ? URLDecoder.decode(pair.substring(idx), "UTF-8") : null;

            this.configurationProxy.addKeyValue(key, value);
        }
    }
}
