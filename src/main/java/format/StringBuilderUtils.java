package format;

/** R8's outlined steps of the generated toString methods, under the names the code calls them by. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {}

    /** Appends two labelled values, as a data class's toString does. */
    public static void appendPairs(StringBuilder builder, String label1, Object value1, String label2, Object value2) {
        builder.append(label1).append(value1).append(label2).append(value2);
    }
}
