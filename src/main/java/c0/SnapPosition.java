/*
 * Maps the container size, child size and insets to a child's snap offset.
 */
package c0;

public interface SnapPosition {

    public int a(
            int totalSize,
            int childSize,
            int startInset,
            int endInset
    );
}
