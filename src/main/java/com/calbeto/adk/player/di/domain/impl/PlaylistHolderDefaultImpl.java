/*
 * Keeps the playlist in a plain field. getPlaylist returns null until setPlaylist is first called,
 * and each later set replaces the held value.
 */
package com.calbeto.adk.player.di.domain.impl;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

public class PlaylistHolderDefaultImpl implements PlaylistHolder
{
    private Playlist playlist;

    @Override
    public Playlist getPlaylist()
    {
        return playlist;
    }

    @Override
    public void setPlaylist(Playlist playlist)
    {
        this.playlist = playlist;
    }
}
