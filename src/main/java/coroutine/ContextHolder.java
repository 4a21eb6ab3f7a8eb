/*
 * Keeps the one Android Context passed in at construction.
 */
package coroutine;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
