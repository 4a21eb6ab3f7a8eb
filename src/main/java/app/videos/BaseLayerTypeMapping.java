package app.videos;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType;

// Switch map. BaseLayerTypeMapping — Maps BaseLayerType ordinals to the case indexes used by switch statements.
public abstract class BaseLayerTypeMapping {
   public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType;

   static {
      int[] mapping = new int[BaseLayerType.values().length];
      try {
         // Constants absent at run time are skipped, and their slots stay 0. Example: VIDEO maps
         // to case 1, IMAGE to case 2, and any other constant to 0.
         mapping[BaseLayerType.VIDEO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[BaseLayerType.IMAGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType = mapping;
   }
}
