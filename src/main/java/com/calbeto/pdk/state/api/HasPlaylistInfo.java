/*
 * Access to the current playlist and its info, plus a stored delayed seek value.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.data.PlaylistInfo;

public interface HasPlaylistInfo {
	PlaylistInfo getPlaylistInfo();
	Playlist getPlaylist();
	void updateDelayedSeek(long smilIndex);
	long getDelayedSeek();
	void update(Playlist playlist);
}
