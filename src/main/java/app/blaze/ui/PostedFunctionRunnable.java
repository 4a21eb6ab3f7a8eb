/*
 * Binds a one-argument function to a RecyclerView view holder as a Runnable. Each run calls the
 * function with that same holder and drops its result.
 */
package app.blaze.ui;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;

public final class PostedFunctionRunnable implements Runnable {
    public final Function1 action;
    public final RecyclerView.ViewHolder holder;

    public PostedFunctionRunnable(Function1 function1, RecyclerView.ViewHolder viewHolder) {
        action = function1;
        holder = viewHolder;
    }

    @Override
    public final void run() {
        action.invoke(holder);
    }
}
