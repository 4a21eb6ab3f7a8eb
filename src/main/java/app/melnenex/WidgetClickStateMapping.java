/*
 * Builds a lookup from MelneNexItemClickHandlerState ordinals to case numbers, HANDLED_BY_APP 1
 * and SDK_SHOULD_HANDLE 2, for int-based switches.
 */
package app.melnenex;

import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState;

public abstract class WidgetClickStateMapping {
   public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$MelneNexItemClickHandlerState;

   static {
      int[] mapping = new int[MelneNexItemClickHandlerState.values().length];
      // A constant missing at run time raises NoSuchFieldError; the catch leaves its slot at 0.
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
