/*
 * Narrows a playlist to the ad pod around a clip. For an ad clip it returns a new Playlist holding
 * the contiguous run of ad clips that contains it; for any other clip the original playlist is
 * returned unchanged.
 */
package com.calbeto.adk.player.event.impl.core.util;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public class AdPlaylistMaker {

    private static Playlist getAdPlaylist(Playlist playlist, Clip clip) {
        Playlist adPlaylist = new Playlist();

        int adPlaylistStartIndex = clip.getClipIndex();
        int adPlaylistEndIndex = clip.getClipIndex();

        // Example: with clips content0, ad1, ad2, content3 and clip ad2 at index 2, the start
        // walks back to 1. The end stays at 2 because clip 3 is not an ad, so the result is ad1,
        // ad2.
        Clip prevClip = playlist.getClip(adPlaylistStartIndex-1, false);
        if (adPlaylistStartIndex > 0) {
            while (adPlaylistStartIndex > 0 && prevClip.isAd()) {
                adPlaylistStartIndex--;
                prevClip = playlist.getClip(adPlaylistStartIndex-1, false);
            }
        }

        if (adPlaylistEndIndex < playlist.getBaseClips().size()-1) {
            Clip nextClip = playlist.getClip(adPlaylistEndIndex+1, false);
            while (adPlaylistEndIndex < playlist.getBaseClips().size()-1 && nextClip.isAd()) {
                adPlaylistEndIndex++;
                nextClip = playlist.getClip(adPlaylistEndIndex+1, false);
            }
        }

        for (int i=adPlaylistStartIndex; i<=adPlaylistEndIndex; i++) {
            adPlaylist.getClips().add(playlist.getClip(i, false));
        }

        return adPlaylist;
    }

    public static Playlist makeAdPlaylist(Playlist playlist, Clip clip) {
        if (clip.isAd()) {
            return getAdPlaylist(playlist, clip);
        } else {
            return playlist;
        }
    }
}
