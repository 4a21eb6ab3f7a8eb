/*
 * Suspended state for the controller's updateCaptions call. value saves a long across the
 * suspension.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for switchDisplayMode. */
public final class SwitchDisplayModeContinuation extends ContinuationImpl {
   public final StoriesPlayerAdapter controller;
   public Object result;
   public int flags;

   public long value;

   public SwitchDisplayModeContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Stores the result, sets the sign bit of flags, and calls updateCaptions again with this
    * object.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.updateCaptions(0, 0L, this);
   }
}
