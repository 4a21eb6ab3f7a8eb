/*
 * Continuation for ScrollTarget.scrollBy. On resume it stores the result, sets the sign bit of
 * label, and calls scrollBy again with a zero distance and itself.
 */
package app.scroll;

import kotlin.coroutines.Continuation;

public final class ScrollContinuation extends Continuation {
   public ScrollTarget owner;
   public Object value;
   public int label;
   public final ScrollTarget target;

   public ScrollContinuation(ScrollTarget scrollTarget, Continuation continuation) {
      super(continuation);
      this.target = scrollTarget;
   }

   @Override
   public final Object invokeSuspend(Object res) {
      this.value = res;
      this.label |= Integer.MIN_VALUE;
      return this.target.scrollBy(0.0F, this);
   }
}
