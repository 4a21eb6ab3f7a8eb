/*
 * Collects lazy list intervals. The builder lambda passed to the constructor runs at once against
 * this instance, each addItem call appends one single-item interval, and R exposes the collected
 * intervals.
 */
package app.lazylist;

import app.dispatch.w1_2;

import kotlin.jvm.functions.Function1;

public final class LazyListBuilder extends m20.a_2 {
    public boolean hasContent;
    public final LazyScope scope = new LazyScope(this);
    public final a4.d_2 intervals = new a4.d_2();

    public LazyListBuilder(Function1 builder) {
        builder.invoke(this);
    }

    public static void addItem(LazyListBuilder builder, Function1 key, composable.ComposableLambda content, int flags) {
        // Bit value 2 in flags marks the key as not supplied, so the key is dropped and
        // ItemKeyLambda.DEFAULT is used, and hasContent stays unchanged.
        if ((flags & 2) != 0) {
            key = null;
        }
        a4.d_2 intervals = builder.intervals;
        functions.ComposableInvoker2 keyFunction = key != null ? new w1_2(10, key) : ItemKeyLambda.DEFAULT;
        SpanLambda span = new SpanLambda(1, 3);
        f0.h_2 wrapper = new f0.h_2(content, 1);
        composable.ComposableLambda itemContent = new composable.ComposableLambda(wrapper, -34608120, true);
        intervals.l(1, new LazyInterval(null, keyFunction, span, itemContent));
        if (key != null) {
            builder.hasContent = true;
        }
    }

    @Override
    public final a4.d_2 R() {
        return intervals;
    }
}
