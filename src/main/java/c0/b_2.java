/*
 * Pairs a scroll state with its snap handler. Field a records which constructor ran, 1 for a pager
 * and 0 for a lazy list, and c holds a y_2 or a SnapPosition to match.
 */
package c0;

import app.coroutines.y_2;

import app.ui2.k1_2;

import i0.v_2;
import androidx.compose.foundation.pager.PagerState;

public final class b_2 {

    public final int a;
    public final k1_2 b;
    public final Object c;

    public b_2(PagerState source, y_2 handler, v_2 extra) {
        this.a = 1;
        this.b = source;
        this.c = handler;
    }

    public b_2(androidx.compose.foundation.lazy.LazyListState source, SnapPosition handler) {
        this.a = 0;
        this.b = source;
        this.c = handler;
    }
}
