/*
 * Defers a one-argument action so it can be posted as a Runnable. run calls the action with the
 * view holder captured at construction and discards the action's return value.
 */
package app.stories.player;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ViewHolderActionRunnable implements Runnable {
   public final Function1 action;
   public final RecyclerView.ViewHolder viewHolder;

   public ViewHolderActionRunnable(Function1 action, RecyclerView.ViewHolder viewHolder) {
      this.action = action;
      this.viewHolder = viewHolder;
   }

   public final void run() {
      this.action.invoke(this.viewHolder);
   }
}
