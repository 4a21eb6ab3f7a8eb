/*
 * Suspended state for the controller's setProgressBarVisible call. flag saves a boolean across the
 * suspension, next to the result and flags.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for hideProgressBar. */
public final class HideProgressBarContinuation extends ContinuationImpl {
   public boolean flag;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public HideProgressBarContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * After storing the result and setting the sign bit, it re-enters setProgressBarVisible with
    * this continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.setProgressBarVisible(0, false, this);
   }
}
