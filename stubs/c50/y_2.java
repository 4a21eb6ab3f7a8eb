package c50;

/**
 * Kotlin's kotlin.text.StringsKt under its minified name, for the Java callers: hands on to the
 * real function.
 */
public final class y_2 {
    private y_2() {
    }

    /** StringsKt.toIntOrNull: the number the text holds, or null when it holds none. */
    public static Integer j0(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
