package com.calbeto.pdk.renderer.parsers;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * Interface for playlist parsers.
 */
public interface IPlaylistParser {
    /**
     * Parses the content.
     * 
     * @param content The content to parse from.
     * 
     * @param baseUrl The base URL of the content.
     * @return The playlist.
     */
    public Playlist parsePlaylist(String content, String baseUrl);
}
