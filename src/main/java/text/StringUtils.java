package text;

import kotlin.text.StringsKt;

/** R8's outlined calls of Kotlin's string functions, under the names the code calls them by. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
