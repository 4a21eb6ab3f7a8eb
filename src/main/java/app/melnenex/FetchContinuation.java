/*
 * Continuation for ScreenStateCollector.emit that keeps the resumed result and a step label, and
 * on resume re-enters emit with a null value and itself.
 */
package app.melnenex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ScreenStateCollector collector;

   public FetchContinuation(ScreenStateCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs the high bit into label, leaving its low bits intact.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
