package app.continuations;

import app.keys.NamedKey;

/**
 * Created once at class load, so every user shares these instances.
 */
public abstract class LogTags {
    public static final NamedKey DISABLE_LOGGING_TAG = new NamedKey("DisableLogging");
    public static final NamedKey CALL_LOGGER_TAG = new NamedKey("CallLogger");
}
