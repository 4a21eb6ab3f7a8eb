/*
 * Maps four PlayerState actions onto a PlayerStateTimeline: PAUSE pauses, PRE_PLAYBACK plays the
 * playlist from the input data, PRE_STANDBY enters standby and STANDBY stops, while every other
 * action is ignored. Timeline status passes straight through from the timeline, whereas the plain
 * status handler is a separate trait that no code in this class fires events on.
 */
package com.calbeto.pdk.state.impl.android;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateData;
import com.calbeto.pdk.state.api.PlayerStateStatus;
import com.calbeto.pdk.state.api.PlayerStateStatusTimeline;
import com.calbeto.pdk.state.api.PlayerStateTimeline;

import javax.inject.Inject;

/**
 * PlayerState facade that delegates its actions to a PlayerStateTimeline.
 */
public class PlayerStateLegacyFacadeImpl implements PlayerState {
    private final PlayerStateTimeline playerStateTimeline;
    /**
     * Gives callers of getPlayerStateStatusHandler a non-null handler, though listeners added here
     * receive nothing from this class.
     */
    private final HasValueChangeHandlers<PlayerStateStatus> playerStateStatusHandler =
            new HasValueChangeHandlersTrait<>();

    @Inject
    public PlayerStateLegacyFacadeImpl(PlayerStateTimeline playerStateTimeline) {
        this.playerStateTimeline = playerStateTimeline;
    }

    @Override
    public HasValueChangeHandlers<PlayerStateStatus> getPlayerStateStatusHandler() {
        return playerStateStatusHandler;
    }


    @Override
    public HasValueChangeHandlers<PlayerStateStatusTimeline> getPlayerStateStatusTimelineHandler() {
        return playerStateTimeline.getPlayerStateStatusHandler();
    }

    @Override
    public void input(Action action, PlayerStateData playerStateData) {
        switch (action) {
            case PAUSE:
                playerStateTimeline.pause();
                break;
            case PRE_PLAYBACK:
                // Only the playlist is read from the input data; its other fields go unused here.
                playerStateTimeline.play(playerStateData.getPlaylist());
                break;
            case PRE_STANDBY:
                playerStateTimeline.standby();
                break;
            case STANDBY:
                playerStateTimeline.stop();
                break;
            default:
                break;
        }
    }
}
