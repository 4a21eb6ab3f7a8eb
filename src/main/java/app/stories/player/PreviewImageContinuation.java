/*
 * Suspended state for the controller's setControlsVisible call. It saves one boolean, the awaited
 * result and the flags word.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for setPreviewImageVisible. */
public final class PreviewImageContinuation extends ContinuationImpl {
   public boolean flag;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public PreviewImageContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Stores the result, sets the sign bit, and re-enters setControlsVisible with this object as
    * its continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.setControlsVisible(0, false, this);
   }
}
