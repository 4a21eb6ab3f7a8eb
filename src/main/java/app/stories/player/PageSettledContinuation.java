package app.stories.player;

import app.blaze.binding.PlayerBinding;
import content.show.PlayableItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for onPageSettled. */
public final class PageSettledContinuation extends ContinuationImpl {
   public Object result;
   public int flags;
   public PlayerBinding oldBinding;
   public PlayerBinding newBinding;
   public PlayableItem item;
   public StoriesPlayerView fragment;

   public final StoriesPlayerView controller;

   public PageSettledContinuation(StoriesPlayerView controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * The sign bit of flags marks a resume; onPageSettled is handed the saved item.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.onPageSettled(this.item, this);
   }
}
