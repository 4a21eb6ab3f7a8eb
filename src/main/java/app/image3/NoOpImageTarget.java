/*
 * A shared target that keeps every do-nothing default of ImageTarget.
 */
package app.image3;

public final class NoOpImageTarget extends ImageTarget {
    public static final NoOpImageTarget INSTANCE = new NoOpImageTarget();
}
