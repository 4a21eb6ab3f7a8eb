package app.scroll;

import app.utils2.AppUtils;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.MotionDurationScale;

/**
 * A shared singleton whose animation duration scale is always 0 (animations finish at once). Context
 * operations treat it as a single element.
 */
public final class ZeroDensityContext implements MotionDurationScale {
   public static final ZeroDensityContext INSTANCE = new ZeroDensityContext();

   @Override
   public final float getScaleFactor() {
      // Any duration scaled by this factor comes out as 0.
      return 0.0F;
   }

   @Override
   public final Element get(CoroutineContext.Key key) {
      return Element.DefaultImpls.get(this, key);
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      // The operation runs exactly once, with this as the only element.
      return operation.invoke(initial, this);
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return AppUtils.combineContext(this, context);
   }
}
