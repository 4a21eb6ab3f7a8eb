/*
 * Suspended state for the controller's setStory call. playerView keeps the player view alive
 * across the suspension.
 */
package app.stories.player;

import player.AppPlayerView;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for setDisplayMode. */
public final class SetDisplayModeContinuation extends ContinuationImpl {
   public AppPlayerView playerView;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public SetDisplayModeContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * Saves the result and sets the sign bit. It then re-enters setStory with this continuation,
    * which carries the saved playerView.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.setStory(null, 0, this);
   }
}
