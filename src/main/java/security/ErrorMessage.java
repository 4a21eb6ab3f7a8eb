/*
 * A BaseError carrying the given message, with 0 passed as its second argument.
 */
package security;

import app.registry.BaseError;

public final class ErrorMessage extends BaseError {
    public ErrorMessage(String errorMessage) {
        super(errorMessage, 0);
    }
}
