/*
 * Exactly two fixed instances exist, PRIMARY and SECONDARY. Without an equals override, only
 * identity tells them apart.
 */
package app.navigation6;

import app.refresh.UiEventSource;

public final class TabSelectEvent extends TabEvent implements UiEventSource {
    public static final TabSelectEvent PRIMARY = new TabSelectEvent();
    public static final TabSelectEvent SECONDARY = new TabSelectEvent();
}
