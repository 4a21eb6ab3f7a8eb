/*
 * Tracks one timeline-driven playback cycle from release start, through timeline preparation and
 * ad or content media, to the end of the timeline, returning to STANDING_BY on PLAYBACK_ENDED. A
 * new release or a cancel during media detours through RELOADING or CANCELING, and both wait for
 * TIMELINE_ENDED. Data carries the triggering input with an optional playlist or timeline event.
 */
package com.calbeto.pdk.state.impl.shared;

import com.calbeto.adk.timeline.timeline.api.TimelineEvent;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.state.dsl.StateMachine;

public class PlayerStateCoreTimeline {
    /**
     * Example trace: STANDING_BY, RELEASE_STARTED to PREPARING_TIMELINE, TIMELINE_STARTED to
     * WAITING_FOR_PLAYBACK, AD_MEDIA_STARTED to PLAYING_ADS, MEDIA_ENDED to ENDING_MEDIA,
     * CONTENT_MEDIA_STARTED to PLAYING_CONTENT, MEDIA_ENDED to ENDING_MEDIA, TIMELINE_ENDED to
     * FINISHING, PLAYBACK_ENDED to STANDING_BY. MEDIA_ERROR is handled only in PLAYING_ADS, where
     * it goes to ENDING_MEDIA like a normal end. A reload rejoins at WAITING_FOR_PLAYBACK through
     * PREPARING_TIMELINE_AFTER_RELOADING.
     */
    private final StateMachine<State, Input, Data> stateMachine = new StateMachine<State, Input, Data>()
            .init(State.STANDING_BY)
        .define(State.STANDING_BY)
            .when(Input.RELEASE_STARTED).change(State.PREPARING_TIMELINE)
        .end().define(State.PREPARING_TIMELINE)
            .when(Input.TIMELINE_STARTED).change(State.WAITING_FOR_PLAYBACK)
        .end().define(State.WAITING_FOR_PLAYBACK)
            .when(Input.AD_MEDIA_STARTED).change(State.PLAYING_ADS)
            .when(Input.CONTENT_MEDIA_STARTED).change(State.PLAYING_CONTENT)
        .end().define(State.PLAYING_CONTENT)
            .when(Input.MEDIA_ENDED).change(State.ENDING_MEDIA)
            .when(Input.RELEASE_STARTED).change(State.RELOADING)
            .when(Input.RELEASE_CANCELED).change(State.CANCELING)
        .end().define(State.PLAYING_ADS)
            .when(Input.MEDIA_ENDED).change(State.ENDING_MEDIA)
            .when(Input.RELEASE_STARTED).change(State.RELOADING)
            .when(Input.RELEASE_CANCELED).change(State.CANCELING)
            .when(Input.MEDIA_ERROR).change(State.ENDING_MEDIA)
        .end().define(State.ENDING_MEDIA)
            .when(Input.AD_MEDIA_STARTED).change(State.PLAYING_ADS)
            .when(Input.CONTENT_MEDIA_STARTED).change(State.PLAYING_CONTENT)
            .when(Input.TIMELINE_ENDED).change(State.FINISHING)
        .end().define(State.FINISHING)
            .when(Input.PLAYBACK_ENDED).change(State.STANDING_BY)
        .end().define(State.RELOADING)
            .when(Input.TIMELINE_ENDED).change(State.PREPARING_TIMELINE_AFTER_RELOADING)
        .end().define(State.CANCELING)
            .when(Input.TIMELINE_ENDED).change(State.FINISHING)
        .end().define(State.PREPARING_TIMELINE_AFTER_RELOADING)
            .when(Input.TIMELINE_STARTED).change(State.WAITING_FOR_PLAYBACK)
        .end();

    public StateMachine<State, Input, Data> getStateMachine() {
        return stateMachine;
    }

    public static enum State {
        STANDING_BY,
        PREPARING_TIMELINE,
        WAITING_FOR_PLAYBACK,
        PLAYING_CONTENT,
        PLAYING_ADS,
        ENDING_MEDIA,
        FINISHING,
        PREPARING_TIMELINE_AFTER_RELOADING,
        CANCELING,
        RELOADING;
    }

    public static enum Input {
        RELEASE_STARTED,
        TIMELINE_STARTED,
        AD_MEDIA_STARTED,
        CONTENT_MEDIA_STARTED,
        MEDIA_ENDED,
        TIMELINE_ENDED,
        RELEASE_CANCELED,
        STANDBY,
        PLAYBACK_ENDED,
        MEDIA_ERROR
    }

    /**
     * Pairs an input with at most one payload, since each public constructor leaves either the
     * playlist or the timeline event null.
     */
    public static class Data {
        private final Input input;
        private final Playlist playlist;
        private final TimelineEvent timelineEvent;

        public Data(Input input) {
            this(input, null, null);
        }

        public Input getInput() {
            return input;
        }

        public Playlist getPlaylist() {
            return playlist;
        }

        public TimelineEvent getTimelineEvent() {
            return timelineEvent;
        }

        public Data(Input input, TimelineEvent timelineEvent) {
            this(input, null, timelineEvent);
        }

        public Data(Input input, Playlist playlist) {
            this(input, playlist, null);
        }

        /**
         * The only place the fields are assigned, and all public constructors route through it.
         */
        private Data(Input input, Playlist playlist, TimelineEvent timelineEvent) {
            this.input = input;
            this.playlist = playlist;
            this.timelineEvent = timelineEvent;
        }
    }
}
