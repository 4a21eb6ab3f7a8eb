/*
 * Fires PlayerStateStatus events to listeners registered through getStatusHandler, with one method
 * per status kind: chapter complete, playback release complete and content start.
 */
package com.calbeto.pdk.state.impl.android;

import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.state.api.PlayerStateStatus;

public class PlayerStateStatusDispatch {

    private final HasValueChangeHandlers<PlayerStateStatus> playerStateStatusHandlerTrait =
            new HasValueChangeHandlersTrait<PlayerStateStatus>();

    private PlaylistHolder playlistHolder;

    public PlayerStateStatusDispatch(PlaylistHolder playlistHolder) {
        this.playlistHolder = playlistHolder;
    }

    /**
     * Each event carries the playlist read from the holder at firing time, plus the given chapter
     * index.
     */
    public void finishChapter(int finishedIndex) {
        playerStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<PlayerStateStatus>(
                new PlayerStateStatus(PlayerStateStatus.State.CONTENT_PLAYBACK_COMPLETE,
                playlistHolder.getPlaylist(), finishedIndex, false)));
    }

    /**
     * Reports the end of the whole playback rather than of a single chapter, with the standby flag
     * false.
     */
    public void finishPlayback(int finishedIndex) {
        playerStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<PlayerStateStatus>(
                new PlayerStateStatus(PlayerStateStatus.State.RELEASE_PLAYBACK_COMPLETE,
                playlistHolder.getPlaylist(), finishedIndex, false)));
    }

    public HasValueChangeHandlers<PlayerStateStatus> getStatusHandler() {
        return playerStateStatusHandlerTrait;
    }

    /**
     * Only this method passes its standby flag through; both finish methods send false.
     */
    public void startPlayback(int startIndex, boolean enteredFromStandby) {
        playerStateStatusHandlerTrait.fireEvent(new ValueChangeEvent<PlayerStateStatus>(
                new PlayerStateStatus(PlayerStateStatus.State.CONTENT_PLAYBACK_START,
                playlistHolder.getPlaylist(), startIndex, enteredFromStandby)));
    }
}
