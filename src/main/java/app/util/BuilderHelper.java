package app.util;

/** String building of the generated toString methods: the value between a prefix and a suffix. */
public final class BuilderHelper {
    private BuilderHelper() {}

    public static String surround(int value, String prefix, String suffix) {
        return text.BuilderHelper.surround(value, prefix, suffix);
    }
}
