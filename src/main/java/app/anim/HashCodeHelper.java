package app.anim;

/**
 * Shared steps of the generated hashCode methods and of the int-coded enums (kinds numbered from
 * 1, 0 standing for none).
 */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    /** One step of a generated hashCode: (value + hash so far) * multiplier. */
    public static int accumulate(int value, int hash, int multiplier) {
        return (value + hash) * multiplier;
    }

    public static int combine(int value, int hash, int multiplier) {
        return accumulate(value, hash, multiplier);
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return accumulate(value, hash, multiplier);
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return accumulate(value, hash, multiplier);
    }

    /** The ordinal of a kind numbered from 1. */
    public static int ordinal(int kind) {
        return kind - 1;
    }

    /** The kinds 1..count of an int-coded enum with count entries. */
    public static int[] values(int count) {
        int[] kinds = new int[count];
        for (int i = 0; i < count; i++) {
            kinds[i] = i + 1;
        }
        return kinds;
    }

    public static int[] ordinals(int count) {
        return values(count);
    }

    /** The kind as the object that hashes it. */
    public static Object toKey(int kind) {
        return Integer.valueOf(kind);
    }
}
