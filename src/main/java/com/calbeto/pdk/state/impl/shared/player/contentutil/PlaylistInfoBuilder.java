/*
 * Derives a PlaylistInfo summary from a playlist. The first non-ad clip is taken as the chapter,
 * and any ad clip sharing the chapter's URL marks the playlist as SSA. Such an ad at index 0 also
 * sets isFirstAdSSA, and one at the last index sets hasPostrolls. Prerolls are judged separately
 * from the first base clip.
 */
package com.calbeto.pdk.state.impl.shared.player.contentutil;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.data.PlaylistInfo;

public class PlaylistInfoBuilder {

    private Clip findChapterClip(Playlist playlist) {
        for (Clip clip : playlist.getClips()) {
            if (!clip.isAd()) {
                return clip;
            }
        }
        return null;
    }

    /**
     * Reports prerolls when the first base clip is an ad; a null playlist, a null base clip list
     * or an empty list also yields true.
     */
    public boolean hasPrerolls(Playlist playlist) {
        if (playlist != null && playlist.getBaseClips() != null && playlist.getBaseClips().size() > 0) {
            BaseClip firstClip = playlist.getBaseClips().get(0);
            return firstClip.isAd();
        } else {
            return true;
        }

    }

    public PlaylistInfo makeInfo(Playlist playlist) {
        Clip chapterClip = findChapterClip(playlist);
        int chapterSmilIndex = chapterClip == null ? -1/*signal that the chapter doesn't exist*/ : chapterClip.getClipIndex();
        boolean hasPostrolls = false;
        boolean isSSA = false;
        boolean isFirstAdSSA = false;

        int playlistCount = playlist.getClips().size();
        for (int i = 0; i < playlistCount; i++) {
            Clip entry = playlist.getClips().get(i);
            if (entry.isAd()) {
                // With no non-ad clip, no ad can match a chapter URL, so all three flags stay
                // false. Example: clips [ad U, chapter U, ad U] set isSSA, isFirstAdSSA and
                // hasPostrolls.
                if (chapterClip != null) {
                    if (entry.getURL().equals(chapterClip.getURL())) {
                        if (i == 0) {
                            isSSA = true;
                            isFirstAdSSA =true;
                        }
                        if (i == playlistCount - 1) {
                            isSSA = true;
                            hasPostrolls = true;
                        } else {
                            isSSA = true;
                        }
                    }
                }
            }
        }

        boolean hasPrerolls = hasPrerolls(playlist);

        return new PlaylistInfo(isSSA, isFirstAdSSA, hasPostrolls, chapterSmilIndex, hasPrerolls);
    }
}
