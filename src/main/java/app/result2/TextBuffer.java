/*
 * Holds one mutable StringBuilder, created with the holder and never reassigned.
 */
package app.result2;

public final class TextBuffer {
    public final StringBuilder builder = new StringBuilder();
}
