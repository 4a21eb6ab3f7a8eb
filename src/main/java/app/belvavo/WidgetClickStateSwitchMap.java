/*
 * Builds a lookup from MelneNexItemClickHandlerState ordinals to small case numbers,
 * HANDLED_BY_APP to 1 and SDK_SHOULD_HANDLE to 2, so a switch can branch on a fixed int.
 */
package app.belvavo;

import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState;

public abstract class WidgetClickStateSwitchMap {
   public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState;

   static {
      int[] mapping = new int[MelneNexItemClickHandlerState.values().length];
      // A constant missing at run time throws NoSuchFieldError, and the catch leaves that slot at
      // 0, as is every unlisted ordinal.
      try {
         mapping[MelneNexItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState = mapping;
   }
}
