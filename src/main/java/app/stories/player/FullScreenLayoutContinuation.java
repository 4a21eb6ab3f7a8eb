/*
 * Holds the suspended state of the controller's applyFullScreenLayout call. label records where to
 * resume and adapter keeps a reference alive across the suspension.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for applyFullScreenLayout. */
public final class FullScreenLayoutContinuation extends ContinuationImpl {
   public StoriesPlayerAdapter adapter;
   public Object result;
   public int flags;
   public int label;

   public final StoriesPlayerAdapter controller;

   public FullScreenLayoutContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Stores the awaited result, sets the sign bit of flags, and re-enters applyFullScreenLayout
    * with this same object as its continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.applyFullScreenLayout(0, this);
   }
}
