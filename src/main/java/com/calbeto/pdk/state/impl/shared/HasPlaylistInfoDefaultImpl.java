/*
 * Keeps the current playlist, the PlaylistInfo summary derived from it, and the delayed seek
 * position that seek handling writes and later reads back.
 */
package com.calbeto.pdk.state.impl.shared;

import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.api.data.PlaylistInfo;
import com.calbeto.pdk.state.impl.shared.player.contentutil.PlaylistInfoBuilder;

public class HasPlaylistInfoDefaultImpl implements HasPlaylistInfo {
    private final PlaylistInfoBuilder playlistInfoBuilder = new PlaylistInfoBuilder();
    /**
     * Default info returned until the first update, so callers can query it before any playlist is
     * loaded.
     */
    PlaylistInfo playlistInfo = new PlaylistInfo(false, false, false, -1, false);
    private Playlist playlist;
    /**
     * -1 means no delayed seek is pending.
     */
    private long delayedSeek = -1L;

    @Override
    public long getDelayedSeek() {
        return delayedSeek;
    }

    @Override
    public Playlist getPlaylist() {
        return playlist;
    }

    @Override
    public PlaylistInfo getPlaylistInfo() {
        return playlistInfo;
    }

    @Override
    public void update(Playlist playlist) {
        // The info is rebuilt from each new playlist alongside storing it, keeping the two in
        // step.
        playlistInfo = playlistInfoBuilder.makeInfo(playlist);
        this.playlist = playlist;
    }

    @Override
    public void updateDelayedSeek(final long delayedSeek) {
        this.delayedSeek = delayedSeek;
    }
}
