/*
 * An unchecked exception that carries a message together with the throwable that caused it.
 */
package app.wrapper2;

public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
