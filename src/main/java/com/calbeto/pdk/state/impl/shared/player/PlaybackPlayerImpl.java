/*
 * Turns playback-engine status events and a media timer into player-level start, finish and error
 * events, and hands actual playback control to ContentManager. The constructor subscribes to the
 * timer's status changes and to the prepared, completion, error, seek-complete and customer
 * seek-request events, keeping each registration so the lifecycle's destroy can remove it. Two
 * flags, paused (set by the lifecycle's onPause/onResume) and seeking (set by a SEEK request,
 * cleared by seek completion), gate the timer ticks. Each tick that gets through calls
 * ContentManager.update, and an IllegalArgumentException from update is treated as reaching the
 * end of the content. Both the completion path and that end path go through finishPlaying, which
 * fires the finish event only when ContentManager's done flag was not already set.
 */
package com.calbeto.pdk.state.impl.shared.player;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.chapters.api.ContentMonitor;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;
import com.calbeto.pdk.playback.api.data.PlaybackPrepared;
import com.calbeto.pdk.playback.api.data.PlaybackSeekComplete;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.api.PlaybackPlayer;
import com.calbeto.pdk.state.api.event.PlayerChapterChange;
import com.calbeto.pdk.state.api.event.PlayerFinishChange;
import com.calbeto.pdk.state.api.event.PlayerStartChange;
import com.calbeto.pdk.state.impl.shared.player.content.ContentManager;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class PlaybackPlayerImpl implements PlaybackPlayer, HasLifecycle {

    /**
     * Inner-class lifecycle bound to this instance: destroy empties handlerRegistrations, and
     * onPause/onResume toggle the paused flag read by the timer handler.
     */
    private final Lifecycle lifecycle = new LifecycleDefaultImpl();
    /**
     * Holds the six registrations made in the constructor, one for the timer and five for playback
     * and controller events, so that destroy can remove each of them.
     */
    private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
    /**
     * Event source for end of playback; it fires only from finishPlaying, and listeners attach
     * through getFinishChangeHandler.
     */
    private final HasValueChangeHandlers<PlayerFinishChange> finishChangeHandler = new HasValueChangeHandlersTrait<PlayerFinishChange>();
    /**
     * Event source fired each time the engine reports that media is prepared; listeners attach
     * through getStartChangeHandler.
     */
    private final HasValueChangeHandlers<PlayerStartChange> startChangeHandler = new HasValueChangeHandlersTrait<PlayerStartChange>();
    private final HasPlayerExceptionListener hasPlayerExceptionListener;
    private final MediaPlayingTimer mediaPlayingTimer;
    private final HasPlaylistInfo hasPlaylistInfo;
    private final ContentManager contentManager;
    private final HasPlaybackStatusHandler hasPlaybackStatusHandler;
    private final MediaPlayerControlProxy mediaPlayerControlProxy;
    /**
     * Written only by the lifecycle's onPause/onResume and read only in the timer-status handler.
     */
    private boolean paused = false;
    /**
     * True from a customer SEEK request until the engine reports that the seek has completed.
     */
    private boolean seeking = false;

    @Inject
    public PlaybackPlayerImpl(
            HasPlayerExceptionListener hasPlayerExceptionListener,
            MediaPlayingTimer mediaPlayingTimer,
            ContentMonitor contentMonitor,
            HasPlaylistInfo hasPlaylistInfo,
            ContentManager contentManager,
            HasPlaybackStatusHandler hasPlaybackStatusHandler,
            MediaPlayerControlProxy mediaPlayerControlProxy
    ) {
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.mediaPlayingTimer = mediaPlayingTimer;
        this.hasPlaylistInfo = hasPlaylistInfo;
        this.contentManager = contentManager;
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
        this.mediaPlayerControlProxy = mediaPlayerControlProxy;

        // Each timer status change may drive ContentManager.update through timerStatusHandler,
        // which is what moves the chapter and ad monitors forward.
        handlerRegistrations.add(mediaPlayingTimer.getStatusChangeHandler().addValueChangeHandler(new ValueChangeHandler<MediaPlayingTimerStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<MediaPlayingTimerStatus> event) {
                // timer status handling is skipped only while both paused and seeking
                if (!paused || !seeking) {
                    timerStatusHandler();
                }
            }
        }));

        handlerRegistrations.add(getOnMediaStartHandler());
        handlerRegistrations.add(getOnMediaEndHandler());
        handlerRegistrations.add(getVideoEngineErrorHandler());
        handlerRegistrations.add(getOnSeekStartedHandler());
        handlerRegistrations.add(getOnSeekCompletedHandler());
    }

    /**
     * Engine completion feeds finishPlaying, so a natural end and an end found by the timer share
     * one guard against firing the finish event twice.
     */
    private HandlerRegistration getOnMediaEndHandler() {
        return hasPlaybackStatusHandler.getOnCompletionHandler()
                .addValueChangeHandler(new ValueChangeHandler<PlaybackCompletion>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<PlaybackCompletion> event) {
                        finishPlaying();
                    }
                });
    }

    /**
     * On prepare, the player may be paused before the start event fires, so listeners see the
     * start with playback already held or running.
     */
    private HandlerRegistration getOnMediaStartHandler() {
        return hasPlaybackStatusHandler.getOnPreparedHandler()
                .addValueChangeHandler(new ValueChangeHandler<PlaybackPrepared>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<PlaybackPrepared> event) {
                        // When the first ad is not SSA, playback is held paused right after
                        // preparation; with an SSA first ad it is left running.
                        if (!hasPlaylistInfo.getPlaylistInfo().isFirstAdSSA()) {
                            pause(true);
                        }

                        startChangeHandler.fireEvent(new ValueChangeEvent<PlayerStartChange>(new PlayerStartChange()));
                    }
                });
    }

    /**
     * Ends the seeking window opened by getOnSeekStartedHandler.
     */
    private HandlerRegistration getOnSeekCompletedHandler() {
        return hasPlaybackStatusHandler.getOnSeekCompleteHandler()
                .addValueChangeHandler(new ValueChangeHandler<PlaybackSeekComplete>(){
                    @Override
                    public void onValueChange(ValueChangeEvent<PlaybackSeekComplete> event) {
                        seeking = false;
                    }
                });
    }

    private HandlerRegistration getOnSeekStartedHandler() {
        return mediaPlayerControlProxy.getCustomerMediaControllerRequestHandler()
                .addValueChangeHandler(new ValueChangeHandler<CustomerMediaControllerRequest>() {
                    @Override
                    public void onValueChange(ValueChangeEvent<CustomerMediaControllerRequest> event) {
                        // Only SEEK requests open the seeking window; every other request type
                        // leaves the flag unchanged.
                        if(event.getValue().getType() == CustomerMediaControllerRequest.Type.SEEK) {
                            seeking = true;
                        }
                    }
                });
    }

    /**
     * Engine errors are rewrapped as PlayerException, keeping the engine's error and extra codes,
     * and forwarded to the player exception listener.
     */
    private HandlerRegistration getVideoEngineErrorHandler() {
        return hasPlaybackStatusHandler.getOnErrorHandler().addValueChangeHandler(new ValueChangeHandler<PlaybackError>() {
            public void onValueChange(ValueChangeEvent<PlaybackError> event) {
                PlayerException playerException = new PlayerException(
                        event.getValue().getErrorCode(),
                        event.getValue().getExtraCode());
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(playerException));
            }
        });
    }

    private class LifecycleDefaultImpl implements Lifecycle {
        public void destroy() {
            // Takes registrations from the front until the list is empty, so each is removed once,
            // and a second destroy finds nothing left to remove.
            while (!handlerRegistrations.isEmpty()) {
                HandlerRegistration registration = handlerRegistrations.remove(0);
                registration.removeHandler();
            }
        }
        public void onPause() {
            paused = true;
        }
        public void onResume() {
            paused = false;
        }
    }

    /**
     * Advances the monitors for the current mode through ContentManager.update; the returned
     * position is not used here.
     */
    private void timerStatusHandler() {
        try  {
            contentManager.update();
        }
        catch (IllegalArgumentException ex) {
            int position = 0;
            Debug.get().log("PlaybackPlayerImpl, end chapter at: " + position);
            // After the last content, playback is paused unless the last ad is SSA, then the
            // finish path runs.
            if(!hasPlaylistInfo.getPlaylistInfo().isLastAdSSA()) {
                pause(true);
            }
            finishPlaying();
        }
    }

    /**
     * setDonePlaying returns the previous flag, so the finish event fires only on the first call
     * after play cleared it; any later completion or timer end is ignored.
     */
    public void finishPlaying() {
        if (!contentManager.setDonePlaying()) {
            finishChangeHandler.fireEvent(new ValueChangeEvent<PlayerFinishChange>(new PlayerFinishChange()));
        }
    }

    @Override
    public HasValueChangeHandlers<PlayerChapterChange> getChapterChangeHandler() {
        return contentManager.getChapterChangeHandler();
    }

    @Override
    public HasValueChangeHandlers<PlayerFinishChange> getFinishChangeHandler() {
        return finishChangeHandler;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public HasValueChangeHandlers<PlayerStartChange> getStartChangeHandler() {
        return startChangeHandler;
    }

    @Override
    public boolean isDonePlaying() {
        boolean isDonePlaying = contentManager.isDonePlaying();
        Debug.get().log("PlaybackPlayerImpl, isDonePlaying: " + isDonePlaying);
        return isDonePlaying;
    }

    @Override
    public void pause(boolean pause) {
        contentManager.pause(pause);
    }

    @Override
    public void play(Playlist playlist) {
        contentManager.play(playlist);
        mediaPlayingTimer.play();
    }

    @Override
    public void returnToChapterBeginningSSA() {
        contentManager.returnToChapterBeginningSSA();
    }

    @Override
    public void stopPlayback() {
        mediaPlayingTimer.pause();
        contentManager.stopPlayback();
    }

    @Override
    public void switchAdPlay(int index) {
        contentManager.watchAds(index);
    }

    @Override
    public void switchChapterPlay() {
        contentManager.watchContent();
    }

}
