package app.scroll;

import app.utils2.AppUtils;

import context.Context;
import context.Element;
import context.Key;

import functions.ComposableInvoker2;

import density.DensityScope;

/**
 * A shared singleton whose density is always 0. Context operations treat it as a single element.
 */
public final class ZeroDensityContext implements DensityScope {
   public static final ZeroDensityContext INSTANCE = new ZeroDensityContext();

   @Override
   public final float getDensity() {
      // Any size scaled by this density comes out as 0.
      return 0.0F;
   }

   @Override
   public final Element get(Key key) {
      return AppUtils.findElementByKey(this, key);
   }

   @Override
   public final Object fold(Object initial, ComposableInvoker2 operation) {
      // The operation runs exactly once, with this as the only element.
      return operation.invoke(initial, this);
   }

   @Override
   public final Context minusKey(Key key) {
      return AppUtils.minusKey(this, key);
   }

   @Override
   public final Context plus(Context context) {
      return AppUtils.combineContext(this, context);
   }
}
