/*
 * Wraps a call of the onNextStory function with a given view holder so it can be posted to run
 * later; the function's return value is dropped.
 */
package app.moments;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class FunctionRunnable implements Runnable {
    public final RecyclerView.ViewHolder $holder;
    public final Function1 $onNextStory;

    public FunctionRunnable(Function1 onNextStory, RecyclerView.ViewHolder holder) {
        this.$onNextStory = onNextStory;
        this.$holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.$onNextStory.invoke(this.$holder);
    }
}
