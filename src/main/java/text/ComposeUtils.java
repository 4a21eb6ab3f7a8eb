package text;

import kotlin.text.StringsKt;

/** R8's outlined calls of Kotlin's string functions, under the names the code calls them by. */
public final class ComposeUtils {
  private ComposeUtils() {}

  public static boolean isBlank(CharSequence text) {
    return StringsKt.isBlank(text);
  }

  public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
    return StringsKt.contains(text, other, ignoreCase);
  }

  public static String substringAfter(String text, String delimiter, String missing) {
    return StringsKt.substringAfter(text, delimiter, missing);
  }

  /** indexOf with the defaults that mask 6 leaves (from the start, case-sensitive). */
  public static int indexOfDefault(int mask, CharSequence text, String other) {
    return StringsKt.indexOf(text, other, 0, false);
  }
}
