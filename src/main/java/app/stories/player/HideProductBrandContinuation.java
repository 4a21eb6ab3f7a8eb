/*
 * Carries the suspended state of the controller's hideProductBrand call. It keeps only the awaited
 * result and the flags word.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for hideProductBrand. */
public final class HideProductBrandContinuation extends ContinuationImpl {
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public HideProductBrandContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Records the result, sets the sign bit of flags, and calls hideProductBrand again with this
    * object as the continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.hideProductBrand(0, this);
   }
}
