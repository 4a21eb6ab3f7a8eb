/*
 * A coroutine context element keyed by a0_2.d whose X takes a throwable and passes it, tagged
 * RealImageLoader, to na.h_2.a only when the loader's field i is non-null.
 */
package x9;

import f50.a0_2;
import f50.b0_2;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class l extends AbstractCoroutineContextElement implements b0_2 {
   public final m_2 e;

   public l(m_2 loader) {
      super(a0_2.d);
      this.e = loader;
   }

   @Override
   public final void X(Throwable throwable) {
      if (this.e.i != null) {
         na.h_2.a("RealImageLoader", 6, null, throwable);
      }
   }
}
