/*
 * Wraps a view-model event dispatcher so player code can reach it through the public action field.
 */
package app.brightcove.player;

import app.actions.ViewModelEventDispatcher;

import j5.b_2;

public final class PlayerActionHolder {

    public final ViewModelEventDispatcher action;

    public PlayerActionHolder(b_2 session, ViewModelEventDispatcher action) {
        this.action = action;
    }
}
