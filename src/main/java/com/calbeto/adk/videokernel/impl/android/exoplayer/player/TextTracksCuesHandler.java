/*
 * Routes caption cues from the player to a SubtitleView, reports non-empty cue lists as text-track
 * cue events, and switches the selected text track. setTextTrackIdx posts its work to the
 * container view's queue. There it stores the index, updates subtitle visibility and asks the
 * player to select the track in renderer slot 2. Index -1 means captions off. TEST_608_TEXT_TRACK
 * selects track 0 but leaves visibility unchanged. setPlayer must be called before any index other
 * than -1 is posted.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.view.View;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.TextTrackCue;

import java.util.List;

public class TextTracksCuesHandler implements DemoPlayer.CaptionListener {
    public static final int TEST_608_TEXT_TRACK = -2;

    private final SubtitleView subtitleView;
    private final View playerContainer;
    private DemoPlayer player;
    /**
     * Holds 0 until the first posted selection runs, so an earlier visibility update shows
     * subtitles.
     */
    private int textTrackIdx;
    private HasPlaybackStatusHandler hasPlaybackStatusHandler;

    public TextTracksCuesHandler(final SubtitleView subtitleView, final View playerContainer) {
        this.subtitleView = subtitleView;
        this.playerContainer = playerContainer;
    }

    public void setPlayer(DemoPlayer player) {
        this.player = player;
    }

    private void showTextTrack() {
        // Visibility changes are posted to the container view, so they run on its thread whatever
        // thread calls them.
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                subtitleView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideTextTrack() {
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                subtitleView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onCues(List<Cue> cues) {
        // The event fires only for a non-empty list. Null or empty lists still go to the view
        // below.
        if (hasPlaybackStatusHandler != null && cues != null && !cues.isEmpty()) {
            hasPlaybackStatusHandler.getOnTextTrackCueHandler().fireEvent(new ValueChangeEvent<>(new TextTrackCue()));
        }

        subtitleView.setCues(cues);
    }

    @Override
    public void setPlaybackEventsListener(HasPlaybackStatusHandler hasPlaybackStatusHandler) {
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
    }

    public void setTextTrackIdx(final int textTrackIndex) {
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                // Stored inside the posted task, so a direct updateTextTrackVisibility call made
                // before the task runs still sees the previous index.
                textTrackIdx = textTrackIndex;
                updateTextTrackVisibility();

                if (textTrackIndex != -1) {
                    // track type 2 is the text renderer
                    player.setSelectedTrack(2, textTrackIndex == TEST_608_TEXT_TRACK ? 0 : textTrackIndex);
                }
            }
        });
    }

    /**
     * Updates the visibility of the text track
     */
    public void updateTextTrackVisibility() {
        // With the test index the view keeps whatever visibility it already had.
        if (textTrackIdx == TEST_608_TEXT_TRACK ) {
            return;
        }

        if (textTrackIdx == -1) {
            hideTextTrack();
        } else {
            showTextTrack();
        }
    }
}
