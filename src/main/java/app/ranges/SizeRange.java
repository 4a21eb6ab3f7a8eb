package app.ranges;

/**
 * Two ints handed on together: a key type's combined size (type plus bit length) and its count.
 */
public final class SizeRange {
    public final int first;
    public final int second;

    public SizeRange(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
