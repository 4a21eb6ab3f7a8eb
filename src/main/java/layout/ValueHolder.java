/*
 * Mutable box holding one untyped value that callers read and replace directly.
 */
package layout;

public final class ValueHolder {
    public Object value;
}
