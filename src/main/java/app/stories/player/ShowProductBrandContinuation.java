/*
 * Suspended state for the controller's showProductBrand call. label is the resume point and
 * adapter is a reference kept across suspensions.
 */
package app.stories.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for showProductBrand. */
public final class ShowProductBrandContinuation extends ContinuationImpl {
   public StoriesPlayerAdapter adapter;
   public int label;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public ShowProductBrandContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Stores the awaited result, sets the sign bit of flags, and calls showProductBrand with this
    * same object.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.showProductBrand(0, this);
   }
}
