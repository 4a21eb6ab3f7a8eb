/*
 * Holds the transition table for one shared playback resource, mapping each State and Input pair
 * to the next State through the StateMachine builder. The class only builds the table and hands it
 * out through getStateMachine; it sends no inputs and reads no state itself. Data is the machine's
 * payload type, carrying an offset, the stream info and the input that caused a change.
 */
package com.calbeto.adk.timeline.media.impl;

import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.state.dsl.StateMachine;

class ResourceSingletonStateMachine {

    /**
     * Phases of the shared resource; DESTROYING is the only one without its own define block
     * below.
     */
    enum State {
        INIT,
        LOADING,
        LOADING_QUEUED,
        PLAYING,
        PENDING,
        SEEKING,
        UNLOADING,
        RELEASING,
        DESTROYING
    }

    /**
     * Requests fed to the machine; the paired variants such as START and START_AND_PAUSE differ
     * only in whether playback should come up paused.
     */
    enum Input {
        RELEASE,
        LOAD,
        START,
        START_AND_PAUSE,
        UNLOAD,
        SEEK,
        SEEK_AND_PAUSE,
        DESTROY
    }

    /**
     * Immutable payload; all three fields are set once in the constructor.
     */
    static class Data{
        final int offset;
        final StreamInfo streamInfo;
        final Input input;

        Data(int offset, StreamInfo streamInfo, Input input) {
            this.offset = offset;
            this.streamInfo = streamInfo;
            this.input = input;
        }
    }

    /**
     * The table starts in INIT. Every defined state accepts DESTROY and moves to DESTROYING, which
     * lists no outgoing transitions. A LOAD while LOADING moves to LOADING_QUEUED, and a START
     * from there goes to PENDING rather than PLAYING; LOAD while PLAYING or SEEKING also leads to
     * PENDING. Each paused and unpaused pair leads to the same state, so pausing is not a state of
     * its own. RELEASE is listed only for PLAYING, PENDING and SEEKING, UNLOAD only for RELEASING,
     * and UNLOADING accepts only LOAD and DESTROY.
     */
    private final StateMachine<State, Input, Data> stateMachine = new StateMachine<State, Input, Data>()
            .init(State.INIT)
            .define(State.INIT)
                .when(Input.LOAD)
                    .change(State.LOADING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.LOADING)
                .when(Input.LOAD)
                    .change(State.LOADING_QUEUED)
                .when(Input.START)
                    .change(State.PLAYING)
                .when(Input.START_AND_PAUSE)
                    .change(State.PLAYING)
                .when(Input.SEEK)
                    .change(State.SEEKING)
                .when(Input.SEEK_AND_PAUSE)
                    .change(State.SEEKING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.LOADING_QUEUED)
                .when(Input.LOAD)
                    .change(State.LOADING_QUEUED)
                .when(Input.START)
                    .change(State.PENDING)
                .when(Input.SEEK)
                    .change(State.SEEKING)
                .when(Input.START_AND_PAUSE)
                    .change(State.PENDING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.PLAYING)
                .when(Input.START)
                    .change(State.PLAYING)
                .when(Input.START_AND_PAUSE)
                    .change(State.PLAYING)
                .when(Input.LOAD)
                    .change(State.PENDING)
                .when(Input.SEEK)
                    .change(State.SEEKING)
                .when(Input.SEEK_AND_PAUSE)
                    .change(State.SEEKING)
                .when(Input.RELEASE)
                    .change(State.RELEASING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.PENDING)
                .when(Input.LOAD)
                    .change(State.PENDING)
                .when(Input.START)
                    .change(State.PLAYING)
                .when(Input.START_AND_PAUSE)
                    .change(State.PLAYING)
                .when(Input.SEEK)
                    .change(State.SEEKING)
                .when(Input.SEEK_AND_PAUSE)
                    .change(State.SEEKING)
                .when(Input.RELEASE)
                    .change(State.RELEASING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.SEEKING)
                .when(Input.START)
                    .change(State.PLAYING)
                .when(Input.START_AND_PAUSE)
                    .change(State.PLAYING)
                .when(Input.RELEASE)
                    .change(State.RELEASING)
                .when(Input.LOAD)
                    .change(State.PENDING)
                .when(Input.SEEK)
                    .change(State.SEEKING)
                .when(Input.SEEK_AND_PAUSE)
                    .change(State.SEEKING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.UNLOADING)
                .when(Input.LOAD)
                    .change(State.LOADING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
            .define(State.RELEASING)
                .when(Input.UNLOAD)
                    .change(State.UNLOADING)
                .when(Input.START)
                    .change(State.PLAYING)
                .when(Input.START_AND_PAUSE)
                    .change(State.PLAYING)
                .when(Input.SEEK)
                    .change(State.SEEKING)
                .when(Input.SEEK_AND_PAUSE)
                    .change(State.SEEKING)
                .when(Input.DESTROY)
                    .change(State.DESTROYING)
            .end()
        .end();

    public ResourceSingletonStateMachine(){
    }
    /**
     * Returns the single table built with this object, not a copy.
     */
    public StateMachine<State, Input, Data> getStateMachine() {
        return stateMachine;
    }
}
