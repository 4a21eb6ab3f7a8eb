package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.List;

public class PlaylistRenderer {

	public Playlist renderPlaylist(Playlist _playlist){

		// Any failure while reading the base clips, including a null playlist list call, returns
		// the playlist untouched.
		try {
			
			// Get the base clips, and if its null, return. If its empty, return
			List<BaseClip> baseClips = _playlist.getBaseClips();
			if (baseClips == null){
				return _playlist;
			} else if (baseClips.isEmpty()){
				return _playlist;
			}
			
		} catch (Exception _e) {
			// Just return the playlist
			return _playlist;
		}

		// Selector versions below 2.0 are logged and skipped, so they never reach
		// RenderPlaylistProcess.
		if (_playlist.selectorVersion < 2.0){

			// Log an error and return the playlist unchanged
			Debug.get().error("Selector 1 is deprecated, you can only use them with flash players", "PlaylistRenderer");
			return _playlist;
		}

		_playlist = new RenderPlaylistProcess().renderPlaylist(_playlist);
		
		return _playlist;
	}
}
