package app.stories.player;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for collectPlaybackEvents. */
public final class CollectPlaybackEventsContinuation extends ContinuationImpl {
   public int label;
   public RecyclerView recyclerView;
   public StoryPlayerViewHolder viewHolder;
   public Object result;
   public int flags;

   public final StoriesPlayerAdapter controller;

   public CollectPlaybackEventsContinuation(StoriesPlayerAdapter controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   /**
    * The sign bit of flags marks a resume; collectPlaybackEvents continues from label with the
    * saved recyclerView and viewHolder.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.controller.findViewHolder(0, this);
   }
}
