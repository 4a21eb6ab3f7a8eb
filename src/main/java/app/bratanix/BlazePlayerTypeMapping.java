/*
 * Maps BlazePlayerType ordinals to case numbers, STORIES 1, MOMENTS 2 and VIDEOS 3, for int-based
 * switches; any other ordinal stays 0.
 */
package app.bratanix;

import com.ixsafen.blazesdk.delegates.models.BlazePlayerType;

public abstract class BlazePlayerTypeMapping {
   public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazePlayerType;

   static {
      // Sized by values().length so every ordinal indexes in range; a constant absent at run time
      // is skipped by its catch.
      int[] mapping = new int[BlazePlayerType.values().length];
      try {
         mapping[BlazePlayerType.STORIES.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[BlazePlayerType.MOMENTS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[BlazePlayerType.VIDEOS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$blaze$blazesdk$delegates$models$BlazePlayerType = mapping;
   }
}
