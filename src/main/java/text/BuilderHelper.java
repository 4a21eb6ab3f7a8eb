package text;

/** String building of the generated toString methods: prefix, value, suffix. */
public final class BuilderHelper {
  private BuilderHelper() {}

  public static String concat(int value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  public static String append(String text, String more) {
    return text + more;
  }

  public static String surround(int value, String prefix, String suffix) {
    return concat(value, prefix, suffix);
  }
}
