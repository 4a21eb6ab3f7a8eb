package com.calbeto.adk.timeline.media.impl;

/**
 * Converts the clock-style time strings used for timeline items into milliseconds.
 */
class StringUtil {

    /**
     * String arguments are either "hh:mm:ss.sss" "mm:ss.sss" "ss.sss" or "###ms"
     *
     * @param time Flexible time format of hh:mm:ss.sss, mm:ss.sss, ss.sss, or ###ms
     * @return Returns time in milliseconds as an integer
     */
    public int timeToMillis(final String time) {
        // A null input yields 0 rather than an exception.
        int millis = 0;
        if (time != null) {
            // The "ms" suffix must come after at least one character, so a bare "ms" falls through
            // to the colon parsing. For example, "1500ms" gives 1500.
            if (time.indexOf("ms") > 0) {
                millis = Integer.parseInt(time.substring(0, time.indexOf("ms")));
            } else {
                String[] t = time.split(":");
                int length = t.length;
                // Each field's weight depends on how many fields there are. For example,
                // "01:02:03.5" gives 3600000 + 120000 + 3500 = 3723500. Strings with more than
                // three fields add nothing, and fractions are allowed only in the seconds field.
                for (int i = 0; i < t.length; i++) {
                    String n = t[i];
                    if (length == 3 && i == 0) {
                        millis += Integer.parseInt(n) * 1000 * 60 * 60;
                    }
                    if ((length == 3 && i == 1) || (length == 2 && i == 0)) {
                        millis += Integer.parseInt(n) * 1000 * 60;
                    }
                    if ((length == 3 && i == 2) || (length == 2 && i == 1) || (length == 1 && i == 0)) {
                        // Truncates toward zero, so "1.0005" gives 1000.
                        millis += (int) (Double.parseDouble(n) * 1000);
                    }
                }
            }
        }
        return millis;
    }
}
