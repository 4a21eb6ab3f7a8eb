/*
 * Answers seek questions for chaptered playback by mapping a position on the content sequence to a
 * playlist clip. findDestinationIndexFromSequence scans the sequencer's tracks for the content
 * whose time range holds the position and returns its SMIL index,
 * findContentClipAtSequencePosition turns that index into a clip, and findClipForIndex fetches a
 * neighbouring clip by index. isSeekPastMidroll chains these to test whether the clip just before
 * the seek target is an ad. updatePlaylistInfoSeekCache then stores or resets the delayed seek
 * position in the shared playlist info.
 */
package com.calbeto.pdk.state.impl.android.mediaplayerControl.chapteredMediaControl;

import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.contentsequencer.api.data.Sequence;
import com.calbeto.pdk.contentsequencer.api.data.Track;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.util.log.debug.Debug;

public class ChapteredMediaControlUtil {
    private HasPlaylistInfo hasPlaylistInfo;
    private ContentSequencer contentSequencer;

    public ChapteredMediaControlUtil(HasPlaylistInfo hasPlaylistInfo, ContentSequencer contentSequencer){
        this.hasPlaylistInfo = hasPlaylistInfo;
        this.contentSequencer = contentSequencer;
    }

    /**
     * Finds a clip matching SMIL index.
     *
     * @param smilIndex the index to match
     * @return clip with matching index, or null.
     */
    private Clip findClipForIndex(int smilIndex){
        Playlist playlist = hasPlaylistInfo.getPlaylist();
        Clip clip = null;
        if(playlist != null){
            // The first clip whose index matches wins, so later clips with the same index are
            // never returned.
            for(Clip searchClip : playlist.getClips()){
                if(searchClip.getClipIndex() == smilIndex){
                    clip = searchClip;
                    break;
                }
            }
        }
        return clip;
    }

    /**
     * Returns null both when no sequence content covers the position and when no clip carries the
     * found index.
     */
    private Clip findContentClipAtSequencePosition(int seekDestination){
        Clip clip = null;
        int clipIndex = findDestinationIndexFromSequence(seekDestination);
        if(clipIndex != -1){
            // The playlist is not null-checked here, so callers must have confirmed it exists, as
            // isSeekPastMidroll does.
            Playlist playlist = hasPlaylistInfo.getPlaylist();
            for(Clip searchClip : playlist.getClips()){
                if(clipIndex == searchClip.getClipIndex()){
                    clip = searchClip;
                    break;
                }
            }
        }
        return clip;
    }

    private int findDestinationIndexFromSequence(long seekDestination){
        Sequence sequence = contentSequencer.getSequence();
        if(sequence != null){
            for(Track track : sequence.getTracks()){
                for(Content content : track.getContents()){
                    // Ranges are start-inclusive and end-exclusive, so with contents 0–5000 and
                    // 5000–9000 a position of 5000 maps to the second; tracks are scanned in order
                    // and the first hit returns.
                    if(seekDestination >= content.getStartTime() && seekDestination < content.getEndTime()){
                        return content.getSmilIndex();
                    }
                }
            }
        }
        Debug.get().log(String.format(ChapteredMediaControlUtil.class
                .getSimpleName() + ", could not find clip index for seek destination %s", seekDestination));
        // -1 is the not-found sentinel that findContentClipAtSequencePosition checks before
        // touching the playlist.
        return -1;
    }

    public boolean isSeekPastMidroll(int seekPosition, boolean hasContents){
        boolean isSeekPastMidroll = false;

        Playlist playlist = hasPlaylistInfo.getPlaylist();
        if(hasContents && playlist != null){
            Clip clip = findContentClipAtSequencePosition(seekPosition);
            // if previous clip was a midroll
            if(clip != null && clip.getClipIndex() - 1 > 0){
                Clip previousClip = findClipForIndex(clip.getClipIndex() - 1);
                if(previousClip != null && previousClip.isAd()){
                    isSeekPastMidroll = true;
                }
            }
        }

        return isSeekPastMidroll;
    }

    public void updatePlaylistInfoSeekCache(ContentChange contentChange, boolean isSeekBeforePreroll){
        // The changed-at position is kept only for an SSA playlist with a non-empty change that
        // does not land before the preroll; any other case resets it to -1.
        if(hasPlaylistInfo.getPlaylistInfo().isSSA() && !contentChange.getContents().isEmpty() && !isSeekBeforePreroll){
            hasPlaylistInfo.updateDelayedSeek(contentChange.getChangedAtPosition());
        } else {
            hasPlaylistInfo.updateDelayedSeek(-1L);
        }
    }
}
