/*
 * Static wrappers around platform calls for the SDK extension version, window insets animations
 * and their bounds, insets builders and system bar appearance. Each forwards its arguments
 * unchanged, except getExtensionVersion and applySystemBarsAppearance, which supply a fixed
 * constant.
 */
package app.windowinsets;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsApi {
   public static int getExtensionVersion() {
      return SdkExtensions.getExtensionVersion(1000000);
   }

   public static void noOp() {
   }

   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static void applyInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsets(typeMask, insets);
   }

   public static void applySystemBarsAppearance(WindowInsetsController controller, int appearance) {
      // setSystemBarsAppearance changes only the appearance bits selected by its second argument,
      // here a fixed mask, so flags outside that mask keep their current state.
      controller.setSystemBarsAppearance(appearance, 24);
   }
}
