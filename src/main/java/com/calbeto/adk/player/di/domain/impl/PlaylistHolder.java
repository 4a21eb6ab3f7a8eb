/*
 * Contract for a mutable slot that holds one current Playlist.
 */
package com.calbeto.adk.player.di.domain.impl;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

public interface PlaylistHolder
{
    public Playlist getPlaylist();

    public void setPlaylist(Playlist playlist);
}
