/*
 * Playback control contract: load a playlist, set pause by flag, stop.
 */
package com.calbeto.playback.api;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

public interface ControlPlayback {

    public void load(Playlist playlist);

    public void pause(boolean status);

	public void stopPlayback();

}
