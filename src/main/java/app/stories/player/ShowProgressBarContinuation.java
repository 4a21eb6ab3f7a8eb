package app.stories.player;

import content.show.PlayableItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for showProgressBar. */
public final class ShowProgressBarContinuation extends ContinuationImpl {
   public PlayableItem item;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public ShowProgressBarContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * The sign bit of flags marks a resume, and showProgressBar is handed the saved item.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.updatePlayable(0, this.item, this);
   }
}
