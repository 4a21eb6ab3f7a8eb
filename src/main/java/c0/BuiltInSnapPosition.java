/*
 * Two built-in snap positions: Center places a child midway in the space between the insets, and
 * Start places it at offset zero.
 */
package c0;

public final class BuiltInSnapPosition implements SnapPosition {

    public static final BuiltInSnapPosition CENTER = new BuiltInSnapPosition(0);
    public static final BuiltInSnapPosition START = new BuiltInSnapPosition(1);

    public final int a;

    public BuiltInSnapPosition(int index) {
        this.a = index;
    }

    @Override
    public int a(int totalSize, int childSize, int startInset, int endInset) {
        switch (this.a) {
            case 0:
                // For example, total 1000, child 200 and insets of 50 each give 900/2 - 100 = 350;
                // integer division drops odd halves.
                return (totalSize - startInset - endInset) / 2 - (childSize / 2);
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        switch (this.a) {
            case 0:
                return "Center";
            default:
                return "Start";
        }
    }
}
