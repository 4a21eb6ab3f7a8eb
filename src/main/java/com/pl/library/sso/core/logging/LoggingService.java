/*
 * Logging contract with one method for plain messages and one that also takes a Throwable, plus a
 * static helper that fills in a default error argument before delegating to logE.
 */
package com.pl.library.sso.core.logging;

public interface LoggingService {

    void log(String message);

    void logE(String message, Throwable error);

    public static final class LoggingServiceDefaults {


        /**
         * i is a bitmask of omitted arguments: when bit value 2 is set, error is replaced with
         * null, so i=2 or i=3 logs with no Throwable while i=0 passes error through. Any non-null
         * obj throws UnsupportedOperationException before anything is logged.
         */
        public static void logEWithDefaults(LoggingService logger, String message, Throwable error, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logE");
            }
            if ((i & 2) != 0) {
                error = null;
            }
            logger.logE(message, error);
        }
    }
}
