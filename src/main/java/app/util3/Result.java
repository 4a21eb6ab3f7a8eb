/*
 * Holds the outcome of a call as either a value or an error. fromCallable captures it, and
 * getOrThrow returns the value or throws the error.
 */
package app.util3;

import java.util.concurrent.Callable;

public final class Result {
    public final Throwable error;
    public final Object value;

    public Result(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static Result failure(Exception exception) {
        return new Result(null, exception);
    }

    public static Result fromCallable(Callable callable) {
        // Only Exception subclasses are caught and turned into a failure; an Error thrown by the
        // callable leaves fromCallable.
        try {
            return new Result(callable.call(), null);
        } catch (Exception e) {
            return failure(e);
        }
    }

    public final Object getOrThrow() {
        try {
            Object obj = this.value;
            // A non-null value counts as success. A null value falls through to throwing the
            // stored error, which rethrow passes on unchecked. If that error is also null, the
            // throw raises NullPointerException.
            if (obj != null) {
                return obj;
            }
            throw this.error;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
