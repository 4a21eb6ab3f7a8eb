package com.calbeto.pdk.smil.api.shared.data;

public class SmilUriUtil {
    public boolean isRTMP(String uri) {
        return uri != null && !uri.isEmpty() && uri.indexOf("rtmp") == 0;
    }

    /**
     * Null or empty input is reported as not relative.
     */
    public boolean isRelative(String url) {
        boolean result = false;

        if (url != null && !url.isEmpty()) {
            if (url.indexOf("urn:") == 0) {
                // 'urn:' denotes an absolute URI
                result = false;
            } else {
                int i = url.indexOf("://");

                /*
                 * '://' after index 6 is not treated as a scheme separator, so the URL counts as relative.
                 *
                 * if '://' does not appear then we also have a relative URL.
                 */

                if (i > 6 || i < 0) {
                    result = true;
                }
            }
        }
        return result;
    }

}
