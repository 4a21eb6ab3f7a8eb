/*
 * Suspended state for the controller's setAutoplay call. adapter, flag and index save the values
 * that call needs after it resumes.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for onSwipeDown. */
public final class SwipeDownContinuation extends ContinuationImpl {
   public StoriesPlayerAdapter adapter;
   public boolean flag;
   public int index;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public SwipeDownContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Records the result, sets the sign bit, and re-enters setAutoplay with this continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.setAutoplay(false, 0, this);
   }
}
