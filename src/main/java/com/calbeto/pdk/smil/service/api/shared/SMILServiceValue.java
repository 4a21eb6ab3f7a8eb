/*
 * Immutable pair of a parsed playlist and the release URL it came from; the playlist may be null,
 * as when a cancelled request is reported.
 */
package com.calbeto.pdk.smil.service.api.shared;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.net.URL;

public class SMILServiceValue
{

    private final Playlist playlist;
    private final URL releaseURI;

    public SMILServiceValue(Playlist playlist, URL releaseURI)
    {
        this.playlist = playlist;
        this.releaseURI = releaseURI;
    }

    public Playlist getPlaylist()
    {
        return playlist;
    }

    public URL getReleaseURI()
    {

        return releaseURI;
    }

}
