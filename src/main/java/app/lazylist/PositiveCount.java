/*
 * Wraps a count that must be at least 1; zero or a negative value makes the constructor throw
 * IllegalArgumentException. Equality compares only the count, and the hash is its negation, so
 * equal counts hash alike.
 */
package app.lazylist;

public final class PositiveCount {
    public final int count;

    public PositiveCount(int count) {
        this.count = count;
        if (count <= 0)
            throw new IllegalArgumentException("Provided count " + count + " should be larger than zero");
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PositiveCount) {
            return count == ((PositiveCount) other).count;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -count;
    }
}
