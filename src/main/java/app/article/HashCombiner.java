package app.article;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared steps of the generated equals, hashCode and toString methods and of the null checks on
 * the navigation composables' parameters.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    /** One step of a data class's hashCode: adds the string's hash, then multiplies. */
    public static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combineString(int hash, int multiplier, String value) {
        return hashString(hash, multiplier, value);
    }

    /** The start of a toString: the text and values in order. */
    public static StringBuilder newBuilder(String text, String value, String text2, String value2, String text3) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(value);
        builder.append(text2);
        builder.append(value2);
        builder.append(text3);
        return builder;
    }

    /** The end of a toString: the last value and the closing text. */
    public static String appendClosing(StringBuilder builder, Object value, String closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** Checks a composable's receiver and argument; the changed flags are read and not used. */
    public static void checkArguments(Number changed, Object receiver, String receiverName, Object argument, String argumentName) {
        changed.intValue();
        Intrinsics.checkNotNullParameter(receiver, receiverName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
    }

    public static void combine(Number changed, Object receiver, String receiverName, Object argument, String argumentName) {
        checkArguments(changed, receiver, receiverName, argument, argumentName);
    }

    public static void checkArgs(Number changed, Object receiver, String receiverName, Object argument, String argumentName) {
        checkArguments(changed, receiver, receiverName, argument, argumentName);
    }

    public static void checkParameters(Number changed, Object receiver, String receiverName, Object argument, String argumentName) {
        checkArguments(changed, receiver, receiverName, argument, argumentName);
    }
}
