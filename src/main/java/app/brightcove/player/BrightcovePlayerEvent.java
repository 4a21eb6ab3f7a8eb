/*
 * Empty base class marking player events as UI actions for dispatch.
 */
package app.brightcove.player;

import app.refresh.UiAction;

public abstract class BrightcovePlayerEvent implements UiAction {
}
