/*
 * Builds an int table indexed by BlazePlayerDisplayMode ordinal once, at class load, so switch
 * code can map each mode to a small case number. Slots left at zero match no case. Each write sits
 * in its own try, so a NoSuchFieldError skips only that entry.
 */
package app.stories.player;

import app.stories.player2.NavigationDirection;

import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;

/** Ordinal lookup table for switch statements over player display modes. */
public abstract class DisplayModeSwitchMap {
   public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;

   static {
      // The table is sized from values(), so every ordinal is a valid index. For example,
      // FIXED_RATIO_9_16 gets case 1 and RESIZE_ASPECT_FILL_CENTER_CROP gets case 2.
      int[] displayModeMap = new int[BlazePlayerDisplayMode.values().length];
      try {
         displayModeMap[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         displayModeMap[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         BlazePlayerDisplayMode mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16;
         // This slot is written by fixed index, not by ordinal. It holds 3 for whichever constant
         // sits at ordinal 2.
         displayModeMap[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = displayModeMap;
      // The direction table is built but not stored.
      int[] directionMap = new int[NavigationDirection.values().length];
      try {
         directionMap[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         NavigationDirection direction = NavigationDirection.PREV;
         directionMap[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         NavigationDirection direction = NavigationDirection.PREV;
         directionMap[1] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
