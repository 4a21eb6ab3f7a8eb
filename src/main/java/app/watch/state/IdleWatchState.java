/*
 * Single shared WatchEvent instance that is also a UiEventSource, exposed as INSTANCE.
 */
package app.watch.state;

import app.refresh.UiEventSource;

public final class IdleWatchState extends WatchEvent implements UiEventSource {
    public static final IdleWatchState INSTANCE = new IdleWatchState();
}
