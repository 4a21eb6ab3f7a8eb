/*
 * Wraps the video kernel's media player control so that position, duration and seeking follow the
 * chaptered content timeline rather than the raw media. Most calls pass straight to the inner
 * control's MediaPlayerControl. getCurrentPosition translates through the content monitor, and
 * getDuration comes from the content sequencer. seekTo has the monitor resolve the target into a
 * ContentChange, then uses ChapteredMediaControlUtil to decide whether the player seeks now and to
 * record a delayed seek in the playlist info. IllegalStateException from the player becomes -1 or
 * false, and IllegalArgumentException during a seek goes to the exception listener.
 */
package com.calbeto.pdk.state.impl.android.mediaplayerControl.chapteredMediaControl;

import android.widget.MediaController;

import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.state.api.HasPlaylistInfo;

import javax.inject.Inject;
import javax.inject.Named;

public class ChapteredMediaPlayerControl implements HasMediaPlayerControl,
        MediaController.MediaPlayerControl {
    private final HasMediaPlayerControl mediaPlayerControl;
    private final ContentSequencer contentSequencer;
    private final ContentMonitor chapterMonitor;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    private final HasPlaylistInfo hasPlaylistInfo;
    private final ChapteredMediaControlUtil chapteredMediaControlUtil;

    @Inject
    public ChapteredMediaPlayerControl(
            @Named("videoKernelMediaPlayerControl")
            HasMediaPlayerControl mediaPlayerControl, ContentSequencer contentSequencer,
            ContentMonitor chapterMonitor, HasPlayerExceptionListener hasPlayerExceptionListener, HasPlaylistInfo hasPlaylistInfo) {
        this.mediaPlayerControl = mediaPlayerControl;
        this.contentSequencer = contentSequencer;
        this.chapterMonitor = chapterMonitor;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.hasPlaylistInfo = hasPlaylistInfo;
        // The util gets the same playlist info and sequencer, so its lookups see the state this
        // class reads and writes.
        this.chapteredMediaControlUtil = new ChapteredMediaControlUtil(hasPlaylistInfo, contentSequencer);
    }

    @Override
    public boolean canPause() {
        return mediaPlayerControl.asMediaPlayerControl().canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return mediaPlayerControl.asMediaPlayerControl().canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return mediaPlayerControl.asMediaPlayerControl().canSeekForward();
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayerControl.asMediaPlayerControl().getBufferPercentage();
    }

    @Override
    public int getAudioSessionId() {
        // Always 0, whatever the wrapped player reports.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        try {
            // The monitor converts the raw player position into a playback position on the content
            // timeline; the long result is narrowed to int.
            return Long.valueOf(chapterMonitor.getPlaybackPosition(mediaPlayerControl.asMediaPlayerControl().getCurrentPosition())).intValue();
        } catch(IllegalStateException e){
            // if the android media player isn't in a state that we can retrieve state from, return -1,
            // instead of propagating the exception up the stack.
            return -1;
        }
    }

    @Override
    public int getDuration() {
        // The duration comes from the content sequencer, not the wrapped player.
        return new Long(contentSequencer.getDuration()).intValue();
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayerControl.asMediaPlayerControl().isPlaying();
        } catch(IllegalStateException e){
            // if the android media player isn't in a state that we can retrieve state from, return false,
            // instead of propagating the exception up the stack.
            return false;
        }
    }

    @Override
    public void pause() {
        mediaPlayerControl.asMediaPlayerControl().pause();
    }

    @Override
    public void seekTo(int seekPosition) {
        try {
            // The monitor resolves the requested position into the contents crossed and the
            // position the player should actually move to.
            ContentChange contentChange = chapterMonitor.seek(seekPosition);
            boolean isSeekBeforePreroll = false;
            for(Content content : contentChange.getContents()){
                // Any crossed content starting at time 0 marks the seek as landing before the
                // preroll.
                if(content.getStartTime() == 0){
                    isSeekBeforePreroll = true;
                    break;
                }
            }
            boolean hasContents = !contentChange.getContents().isEmpty();
            boolean isSeekPastMidroll = chapteredMediaControlUtil.isSeekPastMidroll(seekPosition, hasContents);

            boolean isSSA = hasPlaylistInfo.getPlaylistInfo().isSSA();
            // Only an SSA playlist whose seek has contents, passes a midroll and does not land
            // before the preroll skips the player seek. For example SSA, non-empty contents, past
            // midroll and no content at 0 leaves the player where it is, and 216 stores the
            // changed-at position as a delayed seek.
            if(!isSSA || (isSSA && !isSeekPastMidroll) || !hasContents || isSeekBeforePreroll) {
                mediaPlayerControl.asMediaPlayerControl().seekTo(Long.valueOf(contentChange.getChangedAtPosition()).intValue());
            }

            // Runs after every resolved seek, whether or not the player moved, so the delayed seek
            // always ends up holding the changed-at position or -1.
            chapteredMediaControlUtil.updatePlaylistInfoSeekCache(contentChange, isSeekBeforePreroll);
        } catch(IllegalArgumentException e){
            // A rejected seek argument is reported through the listener instead of being thrown to
            // the caller.
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
                    new PlayerException(e, 1000, 0)));
        }
    }

    @Override
    public void start() {
        mediaPlayerControl.asMediaPlayerControl().start();
    }

    @Override
    public MediaController.MediaPlayerControl asMediaPlayerControl() {
        // Returns itself, so callers of asMediaPlayerControl get the chaptered translation rather
        // than the kernel control.
        return this;
    }
}
