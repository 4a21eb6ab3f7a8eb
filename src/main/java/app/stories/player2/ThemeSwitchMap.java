/*
 * Builds ordinal-indexed tables for switch statements over ThemeMode and NavigationDirection, each
 * sized from the enum's values(). The theme table sets index 1 to 1 and index 0 to 2. The
 * direction table sets index 0 to 1 and index 1 to 2. Each slot is written at a fixed position
 * inside its own try block, and unassigned slots stay 0.
 */
package app.stories.player2;

import app.player.NavigationDirection;
import app.player.ThemeMode;

public abstract class ThemeSwitchMap {
    public static final int[] $SwitchMap$xe$h_2;

    static {
        int[] modeMap = new int[ThemeMode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeMode mode = ThemeMode.DEFAULT;
            modeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xe$h_2 = modeMap;
        int[] directionMap = new int[NavigationDirection.values().length];
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationDirection direction = NavigationDirection.PREV;
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
