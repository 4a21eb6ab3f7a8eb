/*
 * Suspended state for the controller's removeSdk call. It holds only the awaited result and flags.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for removeSdk. */
public final class RemoveSdkContinuation extends ContinuationImpl {
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public RemoveSdkContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Records the result, sets the sign bit of flags, and calls removeSdk again with this object.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.removeSdk(0, this);
   }
}
