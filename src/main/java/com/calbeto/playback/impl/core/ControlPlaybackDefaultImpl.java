/*
 * Forwards each ControlPlayback call unchanged to an injected PlaybackManager, so load maps to its
 * play method; the class holds no state of its own besides that manager.
 */
package com.calbeto.playback.impl.core;

import com.calbeto.pdk.player.api.shared.PlaybackManager;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.playback.api.ControlPlayback;

import javax.inject.Inject;

public class ControlPlaybackDefaultImpl implements ControlPlayback {

	private PlaybackManager pbm;

	@Inject
	public ControlPlaybackDefaultImpl(PlaybackManager pbm) {
		this.pbm = pbm;
	}

	@Override
	public void load(Playlist playlist) {
		pbm.play(playlist);
	}

	@Override
	public void pause(boolean status) {
		pbm.pause(status);
	}

	@Override
	public void stopPlayback() {
		pbm.stopPlayback();
	}

}
