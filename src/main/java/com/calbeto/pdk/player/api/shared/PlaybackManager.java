/*
 * Plays a Playlist, pauses with a resume flag, and stops playback.
 */
package com.calbeto.pdk.player.api.shared;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

public interface PlaybackManager {
	public void play(Playlist smil);
	public void pause(boolean shouldResume);
	public void stopPlayback();
}
