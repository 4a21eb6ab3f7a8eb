/*
 * Sequences chapter and ad monitoring for a playlist and turns chapter changes into media-player
 * seeks and PlayerChapterChange events. play builds chapter content, caches the ad content ahead
 * of each chapter, picks a start offset from the seek cache, starts the chapter monitor and loads
 * the first content's media at the offset computed by StartOffsetCalculator. Timer ticks call
 * update, which feeds the ad monitor or the chapter monitor depending on the mode set by
 * watchAds/watchContent. The handler that the constructor registers on the chapter monitor records
 * the current ChapterChange, seeks for non-adjacent chapters and fires the chapter event.
 * donePlaying is an AtomicBoolean that play clears and that setDonePlaying, or a failure inside
 * play, sets.
 */
package com.calbeto.pdk.state.impl.shared.player.content;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.PLEvent;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.chapters.api.AdMonitor;
import com.calbeto.pdk.chapters.api.ChapterContentBuilder;
import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.chapters.api.data.ChapterChange;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.ContentChange;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.api.event.PlayerChapterChange;
import com.calbeto.pdk.state.api.event.PlayerChapterChangeData;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;
import com.calbeto.pdk.state.impl.shared.player.content.enums.ManagerMode;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContentManager {

    /**
     * Fired once for every chapter change the chapter monitor reports, whether or not a seek was
     * issued.
     */
    private final HasValueChangeHandlers<PlayerChapterChange> chapterChangeHandler = new HasValueChangeHandlersTrait<PlayerChapterChange>();
    private final HasMediaPlayerControl videoKernelMediaPlayerControl;
    private final HasPlaylistInfo hasPlaylistInfo;
    private final ChapterContentBuilder chapterContentBuilder;
    private final ContentMonitor chapterMonitor;
    /**
     * Filled again by init on each successful entry into play, mapping each chapter's smil index
     * to the ad content before it.
     */
    private final AdContentCache adContentFactory;
    private final ContentMonitor adMonitor;
    private final CanLoadMedia canLoadMedia;
    private final HasPlaybackMetrics videoKernelPlaybackMetrics;
    private final PreloadSeekCache seekCache;
    /**
     * Built in the constructor from the seek cache, chapter monitor, playlist info and sequencer,
     * and used by play to get the media start position.
     */
    private final StartOffsetCalculator offsetCalc;
    /**
     * Latest ChapterChange from the chapter monitor's seek handler; it stays null until the first
     * change, which returnToChapterBeginningSSA checks for.
     */
    private ChapterChange currentChapterChange;
    /**
     * Shared done flag: play clears it, a play failure sets it, and setDonePlaying sets it
     * atomically while reporting the old value.
     */
    private AtomicBoolean donePlaying = new AtomicBoolean(false);
    private HasPlayerExceptionListener hasPlayerExceptionListener;

    /**
     * Starts in AD mode, so update ignores the playback position until watchContent switches to
     * CHAPTER.
     */
    private ManagerMode mode = ManagerMode.AD;

    @Inject
    public ContentManager(
            final HasPlayerExceptionListener hasPlayerExceptionListener,
            ContentMonitor chapterMonitor,
            final AdMonitor adMonitor,
            HasPlaylistInfo hasPlaylistInfo,
            ChapterContentBuilder chapterContentBuilder,
            final AdContentCache adContentFactory,
            CanLoadMedia canLoadMedia,
            @Named("videoKernelPlaybackMetrics") HasPlaybackMetrics videoKernelPlaybackMetrics,
            @Named("videoKernelMediaPlayerControl") HasMediaPlayerControl videoKernelMediaPlayerControl,
            PreloadSeekCache seekCache,
            ContentSequencer sequencer
    ) {
        this.videoKernelMediaPlayerControl = videoKernelMediaPlayerControl;
        this.hasPlaylistInfo = hasPlaylistInfo;
        this.chapterContentBuilder = chapterContentBuilder;
        this.chapterMonitor = chapterMonitor;
        this.adContentFactory = adContentFactory;
        this.adMonitor = adMonitor;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.canLoadMedia = canLoadMedia;
        this.videoKernelPlaybackMetrics = videoKernelPlaybackMetrics;
        this.seekCache = seekCache;
        this.offsetCalc = new StartOffsetCalculator(
                seekCache, chapterMonitor, hasPlaylistInfo, sequencer
        );

        ValueChangeHandler<ChapterChange>  chapterHandler = getChapterChangeHandler(chapterMonitor);
        // The registration is not kept, so this handler stays attached for the life of the chapter
        // monitor.
        chapterMonitor.getSeekHandler().addValueChangeHandler(chapterHandler);
    }

    private void fireExceptionEvent(PLEvent<?> event) {
        hasPlayerExceptionListener.fireEvent(event);
    }

    /**
     * Example: absolute start 100000, content start 20000, change position 25000 gives
     * chapterSeekPosition 5000; for a non-adjacent chapter in a non-SSA playlist the player seeks
     * to 105000.
     */
    private ValueChangeHandler<ChapterChange> getChapterChangeHandler(final ContentMonitor chapterMonitor) {
        return new ValueChangeHandler<ChapterChange>() {
                @Override
                public void onValueChange(ValueChangeEvent<ChapterChange> event) {
                    currentChapterChange = event.getValue();
                    Content currentContent = currentChapterChange.getContent();
                    // Absolute media start of the new chapter's content, cut down to int for
                    // seekTo.
                    int offset = new Long(currentContent.getAbsoluteStartTime()).intValue();

                    // Position within the chapter's own content, measured from that content's
                    // start time.
                    final Long chapterSeekPosition = currentChapterChange.getChangePosition() - currentContent.getStartTime();
                    Debug.get().log("PlaybackPlayerImpl, new chapter : " + offset + ", " + chapterSeekPosition);

                    // reset the chapter monitor before handling the seek
                    chapterMonitor.reset();

                    // handle the seek
                    if (!currentChapterChange.isAdjacentChapter()) {
                        // find the seek position including the relative offset in the chapter
                        offset = offset + chapterSeekPosition.intValue();
                        Debug.get().log("PlaybackPlayerImpl, seeking into non-adjacent chapter : " + offset);

                        // SSA playlists get no seek here; returnToChapterBeginningSSA is the SSA
                        // path that seeks, using the delayed seek value.
                        if(!hasPlaylistInfo.getPlaylistInfo().isSSA()) {
                            videoKernelMediaPlayerControl.asMediaPlayerControl().seekTo(offset);
                        }
                    }

                    // in all cases, fire event
                    chapterChangeHandler.fireEvent(new ValueChangeEvent<PlayerChapterChange>(
                            new PlayerChapterChange(
                                    new PlayerChapterChangeData(
                                            currentContent.getStartTime(),
                                            currentContent.getEndTime(),
                                            currentContent.getAbsoluteStartTime(),
                                            currentContent.getAbsoluteEndTime(),
                                            currentContent.getSmilIndex()
                                    ),
                                    currentContent.getSmilIndex()
                            )));
                }
            };
    }

    /**
     * Exposes the ad monitor's chapter-change source so callers can listen to ad changes directly.
     */
    public HasValueChangeHandlers<ChapterChange> getAdSeekHandler() {
        return adMonitor.getSeekHandler();
    }

    /**
     * Exposes the same source this class registers its chapter handler on in the constructor.
     */
    public HasValueChangeHandlers<ChapterChange> getChaperSeekHandler() {
        return chapterMonitor.getSeekHandler();
    }

    public boolean isDonePlaying() {
        return donePlaying.get() == true;
    }

    public void pause(boolean isPause) {
        // true maps to the player's pause and false to its start.
        if (isPause) {
            videoKernelMediaPlayerControl.asMediaPlayerControl().pause();
        } else {
            videoKernelMediaPlayerControl.asMediaPlayerControl().start();
        }
    }

    /**
     * Returns true only when content was built and its first media load was started without
     * throwing; empty content or any exception returns false.
     */
    public boolean play(Playlist playlist) {
        List<Content> content = chapterContentBuilder.build(playlist.getBaseClips());
        // -1 marks that no delayed seek is pending, and returnToChapterBeginningSSA acts only on
        // values above 0.
        hasPlaylistInfo.updateDelayedSeek(-1L);
        // if there is something to play, set it up to go
        if(!content.isEmpty()) {
            try {
                donePlaying.set(false);
                // cache the ad content preceding each chapter
                adContentFactory.init(playlist);

                int startOffsetPosition = 0;
                // A cached seek location is used only for playlists without prerolls; otherwise
                // the chapter monitor starts at 0.
                if(seekCache.hasCacheValue() && !hasPlaylistInfo.getPlaylistInfo().isHasPrerolls()) {
                    startOffsetPosition = seekCache.getSeekLocation();
                }

                // get the content that comprises a chapter -- multiple clips can be
                // lumped together to make up a chapter, and the lumps are ordered as content
                ContentChange chapterContentChange = chapterMonitor.play(content, startOffsetPosition);

                // compute the android mediaplayer seek position
                int mediaPlayerSeekPosition = offsetCalc.findStartOffset(
                        playlist, chapterContentChange
                );

                // Takes the first entry of the chapter's contents; an empty collection throws here
                // and is handled by the catch below.
                Content firstContent = chapterContentChange.getContents().iterator().next();

                canLoadMedia.loadMedia(
                        firstContent.getMediaURI(),
                        mediaPlayerSeekPosition,
                        firstContent.getMimeType()
                );
            }
            catch (Exception e) {
                // mark playback as done and report the error
                donePlaying.set(true);
                // Failures in play carry error and extra codes of 0, unlike engine errors, which
                // carry the engine's own codes.
                PlayerException exception = new PlayerException(e, 0, 0);
                fireExceptionEvent(new ValueChangeEvent<PlayerException>(exception));
                return false;
            }
        }
        else {
            // Empty content returns false without touching donePlaying, the caches or the media.
            return false;
        }

        return true;
    }

    /**
     * This method is used for SSA ONLY.  Unless the current chapter is the
     * first chapter, it applies a pending delayed seek to the player and
     * to the chapter monitor.
     */
    public void returnToChapterBeginningSSA() {
        // Example: delayed seek 130000, content absolute start 100000 and start time 20000 give
        // offset 30000 and chapterLoc 50000, so the player seeks to 130000 and the chapter monitor
        // is reset and seeked to 50000.
        if(hasPlaylistInfo.getPlaylistInfo().isSSA()) {
            // make sure we have currentChapterChange set
            if (currentChapterChange != null) {
                Content chapterContent = currentChapterChange.getContent();
                if (chapterContent.getSmilIndex() != hasPlaylistInfo.getPlaylistInfo().getFirstChapterIdx()) {
                    Long delayedSeekFromHardWorkerMetadata = hasPlaylistInfo.getDelayedSeek();
                    // Only a positive delayed seek is applied, and it is then set to -1, so it is
                    // applied once until play or the metadata sets it again.
                    if(delayedSeekFromHardWorkerMetadata > 0L) {
                        Debug.get().log("PlaybackPlayerImpl, returnToChapterBeginningSSA, after delayed seek, media seek to: " + delayedSeekFromHardWorkerMetadata);
                        videoKernelMediaPlayerControl.asMediaPlayerControl().seekTo(delayedSeekFromHardWorkerMetadata.intValue());
                        // reset the delayed seek to signify that we have already sought once
                        hasPlaylistInfo.updateDelayedSeek(-1L);

                        // update the chapter monitor as well
                        // delayedSeek - abs time from the current host clip start time
                        Long offset = delayedSeekFromHardWorkerMetadata - chapterContent.getAbsoluteStartTime();
                        // translate to chapter
                        Long chapterLoc = chapterContent.getStartTime() + offset;

                        // A chapter position of 0 or less leaves the chapter monitor where it is,
                        // though the player seek has already been made.
                        if(chapterLoc > 0L) {
                            Debug.get().log("PlaybackPlayerImpl, returnToChapterBeginningSSA, after delayed seek, chapterMonitor seek to: " + chapterLoc);
                            chapterMonitor.reset();
                            chapterMonitor.seek(chapterLoc);
                        }
                    }
                }
            }
        }
    }

    public boolean setDonePlaying() {
        // Returns the flag's previous value, which PlaybackPlayerImpl uses to fire the finish
        // event only once.
        return donePlaying.getAndSet(true);
    }

    public void stopPlayback() {
        // Pauses the player before unloading the media.
        pause(true);
        canLoadMedia.unload();
    }

    /**
     * Updates the monitor for the current mode.
     *
     * @return The current playback position when monitoring chapters, 0 otherwise
     */
    public int update() {
        switch(mode) {
            case AD:
                // The ad monitor always receives 0 rather than the player position, and the method
                // returns 0 in this mode.
                adMonitor.update(0L);
                return 0;
            case CHAPTER:
                // In CHAPTER mode the real player position drives the chapter monitor and is also
                // returned.
                int adjustedPosition = videoKernelPlaybackMetrics.getPlaybackMetrics().getCurrentPosition();
                Debug.get().debug("ContentManager, timer update: " + adjustedPosition);
                chapterMonitor.update(adjustedPosition);
                return adjustedPosition;
        }
        return 0;
    }

    public boolean watchAds(int index) {
        // The index is not used, and the method always returns true.
        mode = ManagerMode.AD;
        return true;
    }

    public void watchContent() {
        mode = ManagerMode.CHAPTER;
    }

    public HasValueChangeHandlers<PlayerChapterChange> getChapterChangeHandler() {
        return chapterChangeHandler;
    }


}
