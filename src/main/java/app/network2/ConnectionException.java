/*
 * An IOException that only wraps the cause given at construction.
 */
package app.network2;

import java.io.IOException;

public final class ConnectionException extends IOException {
    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
