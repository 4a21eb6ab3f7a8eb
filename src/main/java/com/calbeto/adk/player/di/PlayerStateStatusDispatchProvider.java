/*
 * Supplies one PlayerStateStatusDispatch per provider instance: it is built eagerly in the
 * constructor from the injected PlaylistHolder, and every get() returns that same object.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.pdk.state.impl.android.PlayerStateStatusDispatch;

import javax.inject.Inject;
import javax.inject.Provider;

public class PlayerStateStatusDispatchProvider implements Provider<PlayerStateStatusDispatch> {
    private PlayerStateStatusDispatch playerStateStatusDispatch;

    @Inject
    public PlayerStateStatusDispatchProvider(PlaylistHolder playlistHolder) {
        playerStateStatusDispatch = new PlayerStateStatusDispatch(playlistHolder);
    }

    @Override
    public PlayerStateStatusDispatch get() {
        return playerStateStatusDispatch;
    }
}
