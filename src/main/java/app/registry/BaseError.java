package app.registry;

/**
 * An error with its message and a numeric code (security.ErrorMessage passes 0).
 */
public abstract class BaseError extends Exception {
    public final int code;

    public BaseError(String message, int code) {
        super(message);
        this.code = code;
    }
}
