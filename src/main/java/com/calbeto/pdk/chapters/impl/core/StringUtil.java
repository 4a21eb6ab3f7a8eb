/*
 * Converts a time string to whole milliseconds. A value with an "ms" suffix is read as an integer
 * count. Otherwise it is split on colons into hours, minutes and seconds, as many as are present,
 * and the fields are summed. A null input gives 0.
 */
package com.calbeto.pdk.chapters.impl.core;

class StringUtil {

    public int timeToMillis(String timeString) {
        int timeInMillis = 0;

        if (timeString != null) {

            int star = timeString.indexOf("ms");
            // Only an "ms" found after index 0 takes this path, and the text before the first "ms"
            // must parse as an integer.
            if (star > 0) {
                timeInMillis = Integer.parseInt(timeString.substring(0, timeString.indexOf("ms")));
            } else {
                String[] times = timeString.split(":");
                int length = times.length;
                // A string with four or more fields matches none of the branches below and yields
                // 0.
                for(int index = 0; index < length; index++) {
                    String time = times[index];
                    if (length == 3 && index == 0) {
                        timeInMillis = timeInMillis + (Integer.parseInt(time) * (1000 * 60 * 60));
                    }
                    if (length == 3 && index == 1 || length == 2 && index == 0) {
                        timeInMillis = timeInMillis + (Integer.parseInt(time) * (1000 * 60));
                    }
                    if (length == 3 && index == 2 || length == 2 && index == 1 || length == 1 && index == 0) {
                        // The seconds field may be fractional: "1:02.5" gives 60000 + 2500 =
                        // 62500, and the int cast drops any fraction of a millisecond.
                        timeInMillis = timeInMillis + ((int)(Double.parseDouble(time) * 1000));
                    }
                }
            }

        }

        return timeInMillis;
    }
}
