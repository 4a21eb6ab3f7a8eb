/*
 * One shared, field-free VideoEvent. It has no equals override, so comparison is by identity.
 */
package app.video2;

public final class DismissError extends VideoEvent {
    public static final DismissError INSTANCE = new DismissError();
}
