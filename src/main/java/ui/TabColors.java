/*
 * Immutable set of twelve packed colour values with value equality. equals compares all twelve
 * fields through ColorValue.equal, and hashCode folds all twelve raw values into one int.
 */
package ui;

import graphics.ColorValue;

import security.CollectionHashUtils;

public final class TabColors {
    public final long background;
    public final long error;
    public final long onBackground;
    public final long onError;
    public final long onPrimary;
    public final long onSecondary;
    public final long onSurface;
    public final long outline;
    public final long primary;
    public final long secondary;
    public final long surface;
    public final long tertiary;

    /**
     * Values are stored as given, with no checks. The parameter order (primary, secondary,
     * tertiary, background, surface, error, then the on-colours, then outline) differs from the
     * field declaration order, so positional callers must follow this signature.
     */
    public TabColors(long primary2, long secondary2, long tertiary2, long background2, long surface2, long error2, long onPrimary2, long onSecondary2, long onBackground2, long onSurface2, long onError2, long outline2) {
        this.primary = primary2;
        this.secondary = secondary2;
        this.tertiary = tertiary2;
        this.background = background2;
        this.surface = surface2;
        this.error = error2;
        this.onPrimary = onPrimary2;
        this.onSecondary = onSecondary2;
        this.onBackground = onBackground2;
        this.onSurface = onSurface2;
        this.onError = onError2;
        this.outline = outline2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument or one of another type is unequal, so the cast below cannot fail.
        if (other == null || !(other instanceof TabColors)) {
            return false;
        }
        TabColors tabColors = (TabColors) other;
        // Fields are compared in constructor order and the first mismatch stops the check; two
        // sets that differ only in outline run all twelve comparisons.
        if (!ColorValue.equal(this.primary, tabColors.primary) || !ColorValue.equal(this.secondary, tabColors.secondary) || !ColorValue.equal(this.tertiary, tabColors.tertiary) || !ColorValue.equal(this.background, tabColors.background) || !ColorValue.equal(this.surface, tabColors.surface) || !ColorValue.equal(this.error, tabColors.error) || !ColorValue.equal(this.onPrimary, tabColors.onPrimary) || !ColorValue.equal(this.onSecondary, tabColors.onSecondary) || !ColorValue.equal(this.onBackground, tabColors.onBackground) || !ColorValue.equal(this.onSurface, tabColors.onSurface) || !ColorValue.equal(this.onError, tabColors.onError) || !ColorValue.equal(this.outline, tabColors.outline)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = ColorValue.stable;
        // Seeds the chain with primary's Long.hashCode times 31, then feeds secondary through
        // onError, ten values in all, into one combineLong call each with multiplier 31.
        int combined = CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(CollectionHashUtils.combineLong(Long.hashCode(this.primary)
                * 31, 31, this.secondary), 31, this.tertiary), 31, this.background), 31, this.surface), 31, this.error), 31, this.onPrimary), 31, this.onSecondary), 31, this.onBackground), 31, this.onSurface), 31, this.onError);
        // outline's hash is added last and is not multiplied, so it changes the sum by exactly its
        // own hash.
        return Long.hashCode(this.outline) + combined;
    }
}
