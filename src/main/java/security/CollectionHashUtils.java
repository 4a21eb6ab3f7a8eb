package security;

import androidx.compose.runtime.Composer;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/**
 * Shared steps of the generated hashCode and toString methods, the fling spline's interpolation
 * and the composition's key-hash update.
 */
public final class CollectionHashUtils {

    private CollectionHashUtils() {
    }

    /** One step of a data class's hashCode: adds the long's hash, then multiplies. */
    public static int combineLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** One step of a data class's hashCode: adds the list's hash, then multiplies. */
    public static int hashList(int hash, int multiplier, Object list) {
        return (hash + list.hashCode()) * multiplier;
    }

    public static int combineList(int hash, int multiplier, Object list) {
        return hashList(hash, multiplier, list);
    }

    /** One step of a data class's hashCode: adds the boolean's hash, then multiplies. */
    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** The end of a toString: the last value and the closing character. */
    public static String appendEnd(StringBuilder builder, float value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, float value, char closing) {
        return appendEnd(builder, value, closing);
    }

    /** The value at {@code position} on the line through (start, startValue) with the given slope. */
    public static float interpolate(float position, float start, float slope, float startValue) {
        return ((position - start) * slope) + startValue;
    }

    /** Remembers the compound key and sets it on the current node. */
    public static void updateKeyHash(int key, Composer composer, int keyHash, Function2 setKeyHash) {
        composer.updateRememberedValue(Integer.valueOf(key));
        composer.apply(Integer.valueOf(keyHash), setKeyHash);
    }

    /**
     * The element type of the iterated collection has no instances, so its first element fails
     * the cast: the exception to throw.
     */
    public static ClassCastException i(Iterator iterator) {
        iterator.next();
        return new ClassCastException();
    }
}
