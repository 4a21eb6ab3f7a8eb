/*
 * Turns playback commands into PlayerState inputs: each method logs through Debug, fills a new
 * PlayerStateData with only the value that command needs, and passes it with one action to the
 * injected state. Pausing sends PAUSE, starting a playlist sends PRE_PLAYBACK, and stopping sends
 * PRE_STANDBY; what follows is left to PlayerState.
 */
package com.calbeto.pdk.player.impl.shared;

import com.calbeto.pdk.player.api.shared.PlaybackManager;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateData;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

public class PlaybackManagerDefaultImpl implements PlaybackManager {

    private PlayerState playerState;
    
    @Inject
    PlaybackManagerDefaultImpl(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public void pause(boolean pauseMedia) {
        Debug.get().info("PlaybackManagerDefaultImpl pause method executing with value " + pauseMedia);
        PlayerStateData playerStateData = new PlayerStateData();
        playerStateData.setPaused(pauseMedia);
        playerState.input(PlayerState.Action.PAUSE, playerStateData);
    }
    
    @Override
    public void play(Playlist playlist) {
        Debug.get().info("PlaybackManagerDefaultImpl play method executing");
        PlayerStateData playerStateData = new PlayerStateData();
        playerStateData.setPlaylist(playlist);
        playerState.input(PlayerState.Action.PRE_PLAYBACK, playerStateData);
    }
    
    @Override
    public void stopPlayback() {
        Debug.get().info("PlaybackManagerDefaultImpl stop method executing");
        PlayerStateData playerStateData = new PlayerStateData();
        playerState.input(PlayerState.Action.PRE_STANDBY, playerStateData);
    }
}
