/*
 * Computes the int position where playback of a content change should start. With a cached seek
 * and no prerolls, the cached seek decides the result; for SSA playlists, a seek landing just
 * after an ad is redirected to the end of the preceding content and recorded as a delayed seek.
 * Otherwise the first content of the change is used, and the chapter monitor is seeked to it. The
 * seek cache is cleared on both paths.
 */
package com.calbeto.pdk.state.impl.shared.player.content;

import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;

import java.util.List;

public class StartOffsetCalculator {
    private final ContentMonitor chapterMonitor;
    private PreloadSeekCache seekCache;
    private final HasPlaylistInfo hasPlaylistInfo;
    private ContentSequencer contentSequencer;

    public StartOffsetCalculator(PreloadSeekCache seekCache, ContentMonitor chapterMonitor, HasPlaylistInfo hasPlaylistInfo, ContentSequencer contentSequencer) {
        this.seekCache = seekCache;
        this.chapterMonitor = chapterMonitor;
        this.hasPlaylistInfo = hasPlaylistInfo;
        this.contentSequencer=contentSequencer;
    }

    /**
     * Seeks the chapter monitor to the chapter's start time even when the result is forced to 0
     * for SSA playlists, where the absolute start time goes unused.
     */
    private int findOffset(Content chapter) {
        chapterMonitor.seek(chapter.getStartTime());
        int offset = safeLongToInt(chapter.getAbsoluteStartTime());
        if(hasPlaylistInfo.getPlaylistInfo().isSSA()){
            offset=0;
        }
        return offset;
    }

    private int findPreseekOffset(Playlist playlist, ContentChange contentChange) {
        int seekPosition = seekCache.getSeekLocation();
        int contentOffset  = 0;
        if (hasPlaylistInfo.getPlaylistInfo().isSSA() && seekPlaysMidroll(seekPosition, playlist)) {
        	hasPlaylistInfo.updateDelayedSeek(contentChange.getChangedAtPosition());
        	hasPlaylistInfo.getPlaylistInfo().setIsFirstAdSSA(true);
            contentOffset = safeLongToInt(contentSequencer.findNearestContentBeforePosition(seekPosition).getAbsoluteEndTime());
        } else {
            contentOffset = safeLongToInt(contentChange.getChangedAtPosition());
        }
        return contentOffset;
    }

    /**
     * Casts without silent truncation: 5000L returns 5000, while 3000000000L exceeds
     * Integer.MAX_VALUE and throws IllegalArgumentException.
     */
    public static int safeLongToInt(long l) {
        int i = (int) l;
        if ((long) i != l) {
            throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
        }
        return i;
    }
   
    private boolean seekPlaysMidroll(int seekTime, Playlist playlist) {
    	boolean seekWillPlayMidroll = false;
    	int clipIdx = 0;
    	// When several contents match, the loop keeps the smil index of the last one; no match
    	// leaves 0, which the check below treats as having no preceding clip.
    	for(Content content : contentSequencer.findContentAtPosition(seekTime, false)) {
    		clipIdx = content.getSmilIndex();
    	}
    	if(clipIdx>0) {
			seekWillPlayMidroll = playlist.getBaseClips().get(clipIdx - 1).isAd();
        }
    	return seekWillPlayMidroll;
    }

    public int findStartOffset(Playlist playlist, ContentChange contentChange) {
        int offset;
        if (seekCache.hasCacheValue() && !hasPlaylistInfo.getPlaylistInfo().isHasPrerolls()) {
            offset = findPreseekOffset(playlist, contentChange);
        } else {
            // Throws NoSuchElementException if the change has no contents.
            Content chapter = contentChange.getContents().iterator().next();
            offset = findOffset(chapter);
        }
        seekCache.clear();
        return offset;
    }
}
