/*
 * Suspended state for the controller's updateProgress call. startMillis and endMillis save the two
 * time values, and label saves the resume point, across each suspension.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for updatePartialProgress. */
public final class PartialProgressContinuation extends ContinuationImpl {
   public StoriesPlayerAdapter adapter;
   public Object result;
   public int flags;
   public int label;
   public long endMillis;
   public long startMillis;

   public final StoriesPlayerAdapter controller;

   public PartialProgressContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Saves the awaited result, sets the sign bit of flags, and calls updateProgress with this
    * object. Its state then comes from the saved fields.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.updateProgress(0, 0L, 0L, this);
   }
}
