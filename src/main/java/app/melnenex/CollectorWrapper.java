/*
 * A Flow that sends every upstream value through a ScreenStateCollector built around the
 * downstream collector and the shared ScreenState.
 */
package app.melnenex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorWrapper implements Flow {
   public final Flow upstream;
   public final ScreenState screenState;

   public CollectorWrapper(Flow upstream, ScreenState screenState) {
      this.upstream = upstream;
      this.screenState = screenState;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // A new wrapper is made per collect call, so each collection gets its own collector bound to
      // the same screenState.
      ScreenStateCollector wrapped = new ScreenStateCollector(collector, this.screenState);
      Object outcome = this.upstream.collect(wrapped, continuation);
      // A suspended upstream returns COROUTINE_SUSPENDED to the caller unchanged; otherwise
      // collection has finished and Unit is returned.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }

      return Unit.INSTANCE;
   }
}
