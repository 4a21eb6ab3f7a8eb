/*
 * Single shared menu-bar action that is also a UI event source.
 */
package app.profile;

import app.refresh.UiEventSource;

public final class MenuBarComposable extends MenuComposableBase implements UiEventSource {

    public static final MenuBarComposable instance = new MenuBarComposable();
}
