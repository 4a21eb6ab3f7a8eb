package com.calbeto.adk.plugins.ads.ssa.shared;

import com.calbeto.state.dsl.StateMachine;

public class ServerSideAdvertiserStateMachine
        extends StateMachine<ServerSideAdvertiserStateMachine.State, ServerSideAdvertiserStateMachine.Input, ServerSideAdvertiserStateMachine.Data>
{
    /**
     * Carries the input that caused a transition, so exit guards can tell a completion apart from
     * a timer tick.
     */
    protected static class Data {
        private final Input input;

        public Data(Input input) {
            this.input = input;
        }

        public Input getInput()
        {
            return input;
        }
    }

    protected enum State {
        RESTING, STARTING, FINISHING, PLAYING
    }

    protected enum Input {
        START_REQUEST, PLAYBACK_UPDATE, PLAYBACK_COMPLETE, PLAYBACK_FINISHED,
        PREPARE_ADS
    }

    public ServerSideAdvertiserStateMachine() {
        /*
         * When in RESTING state, we:
         *    1. change to STARTING on a start request
         *    2. stay RESTING when ads are prepared
         *
         * When in STARTING state, we:
         *   1. change to PLAYING on a playback update
         *   2. change to RESTING when ads are prepared
         *   3. change to RESTING when playback finishes
         *
         * When in PLAYING state, we:
         *   1. change to FINISHING on a playback update
         *   2. change to FINISHING on a playback complete
         *   3. change to RESTING when ads are prepared
         *
         * When in FINISHING state, we:
         *   1. change to RESTING when playback finishes
         *   2. change to RESTING when ads are prepared
         *   3. change to STARTING on a playback complete
         */

        init(State.RESTING);
        // The RESTING to RESTING change on PREPARE_ADS still runs the state-change callback.
        // Inputs with no rule in a state cause no transition.
        define(State.RESTING)
                .when(Input.START_REQUEST).change(State.STARTING)
                .when(Input.PREPARE_ADS).change(State.RESTING)
                .end();
        define(State.STARTING)
                .when(Input.PLAYBACK_UPDATE).change(State.PLAYING)
                .when(Input.PREPARE_ADS).change(State.RESTING)
                .when(Input.PLAYBACK_FINISHED).change(State.RESTING)
                .end();
        define(State.PLAYING)
                .when(Input.PLAYBACK_UPDATE).change(State.FINISHING)
                .when(Input.PLAYBACK_COMPLETE).change(State.FINISHING)
                .when(Input.PREPARE_ADS).change(State.RESTING)
                .end();
        // PLAYBACK_COMPLETE from FINISHING goes back to STARTING, so the next live ad in a break
        // begins without passing through RESTING.
        define(State.FINISHING).
                when(Input.PLAYBACK_FINISHED).change(State.RESTING).
                when(Input.PREPARE_ADS).change(State.RESTING).
                when(Input.PLAYBACK_COMPLETE).change(State.STARTING).
                end();

    }
}
