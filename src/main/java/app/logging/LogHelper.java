/*
 * Sends one SLF4J message with one argument to the logger method that matches a numeric level.
 */
package app.logging;

import org.slf4j.Logger;

/**
 * Logs one message at a level numbered from 1: 1 error, 2 warn, 3 info, 4 debug, 5 trace.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(int level, Logger logger, String format, Object arg) {
        switch (level) {
            case 1:
                logger.error(format, arg);
                break;
            case 2:
                logger.warn(format, arg);
                break;
            case 3:
                logger.info(format, arg);
                break;
            case 4:
                logger.debug(format, arg);
                break;
            // Any level outside 1 to 4, including 0, negatives or 6, logs at trace.
            default:
                logger.trace(format, arg);
                break;
        }
    }
}
