/*
 * Unchecked IllegalStateException subtype, so callers catching IllegalStateException also catch
 * it.
 */
package app.state5;

public final class ChainStateException extends IllegalStateException {

    public ChainStateException(final String s) {
        super(s);
    }
}
