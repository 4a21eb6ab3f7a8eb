/*
 * Declares two shared Ktor attribute keys, named DisableLogging and CallLogger.
 */
package app.continuations;

import io.ktor.util.AttributeKey;

public abstract class LogTags {
    public static final AttributeKey DISABLE_LOGGING_TAG = new AttributeKey("DisableLogging");
    public static final AttributeKey CALL_LOGGER_TAG = new AttributeKey("CallLogger");
}
