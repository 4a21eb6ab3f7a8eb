/*
 * Keeps a saved ScreenState, the resumed result and a step label for the static
 * ScreenState.refresh, which it calls again with the owner and itself on resume.
 */
package app.melnenex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
   public ScreenState savedState;
   public Object result;
   public int label;
   public final ScreenState owner;

   public RefreshContinuation(ScreenState owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label without clearing the others.
      this.label |= Integer.MIN_VALUE;
      return ScreenState.refresh(this.owner, this);
   }
}
