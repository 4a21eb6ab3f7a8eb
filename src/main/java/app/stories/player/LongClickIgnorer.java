package app.stories.player;

import android.view.View;

/** Consumes long clicks without further action. */
public final class LongClickIgnorer implements View.OnLongClickListener {
   /**
    * Returning true consumes every long click, so no other long-press handling runs.
    */
   public final boolean onLongClick(View view) {
      boolean muted = StoryPlayerViewHolder.Companion.isMuted();
      return true;
   }
}
