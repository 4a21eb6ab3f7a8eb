/*
 * Returns a playlist's clip at a position, or null when it cannot.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public class BaseClipToClipCopier {
    public Clip asClip(final Playlist playlist, final int clipIndex) {
        Clip clip = null;
        if (null != playlist) {
            // An index equal to or beyond the clip count yields null.
            if (clipIndex <playlist.getClips().size()) {
                clip = playlist.getClips().get(clipIndex);
            }
        }
        return clip;
    }


}
