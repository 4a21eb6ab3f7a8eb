package layoutbackend;

import android.content.Context;

import layoutinfo.LayoutInfoConsumer;

import windowconfig.WindowConfiguration;

/**
 * A source of window layout updates (androidx.window's window backend, under the names the app's
 * providers use): register hands the consumer the layout of the context's window, unregister stops it.
 */
public interface WindowLayoutProvider {
    void register(Context context, WindowConfiguration config, LayoutInfoConsumer consumer);

    void unregister(LayoutInfoConsumer consumer);
}
