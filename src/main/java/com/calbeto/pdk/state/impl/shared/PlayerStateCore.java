/*
 * Defines the player's top-level state machine, which starts in IDLE and moves among playback,
 * standby and ads modes. Each mode has a PRE_ state that accepts that mode's request. STANDBY is
 * entered only from PRE_STANDBY. PLAYBACK is entered from PRE_PLAYBACK or straight from ADS. ADS
 * is entered from PRE_ADS, PRE_PLAYBACK or PLAYBACK. Inputs not listed for a state have no
 * transition defined here.
 */
package com.calbeto.pdk.state.impl.shared;

import com.calbeto.pdk.state.api.PlayerStateData;
import com.calbeto.state.dsl.StateMachine;

public class PlayerStateCore {
    /**
     * Example trace: IDLE takes REQUEST_PRE_PLAYBACK to PRE_PLAYBACK, REQUEST_ADS to ADS, then
     * REQUEST_PLAYBACK back to PLAYBACK without another PRE_ step. From IDLE a direct
     * REQUEST_PLAYBACK has no transition.
     */
    private final StateMachine<State, Input, PlayerStateData> stateMachine = new StateMachine<State, Input, PlayerStateData>()
            .init(State.IDLE)

        .define(State.IDLE)
            .when(Input.REQUEST_PRE_PLAYBACK).change(State.PRE_PLAYBACK)
            .when(Input.REQUEST_PRE_STANDBY).change(State.PRE_STANDBY)
            .when(Input.REQUEST_PRE_ADS).change(State.PRE_ADS)
            // REQUEST_ADS and REQUEST_PLAYBACK do nothing

        .end().define(State.PRE_PLAYBACK)
            .when(Input.REQUEST_PLAYBACK).change(State.PLAYBACK)
            .when(Input.REQUEST_PRE_STANDBY).change(State.PRE_STANDBY)
            .when(Input.REQUEST_PRE_ADS).change(State.PRE_ADS)
            .when(Input.REQUEST_ADS).change(State.ADS)

        .end().define(State.PLAYBACK)
            .when(Input.REQUEST_PRE_STANDBY).change(State.PRE_STANDBY)
            .when(Input.REQUEST_PRE_PLAYBACK).change(State.PRE_PLAYBACK)
            .when(Input.REQUEST_PRE_ADS).change(State.PRE_ADS)
            .when(Input.REQUEST_ADS).change(State.ADS)

        .end().define(State.PRE_STANDBY)
            .when(Input.REQUEST_STANDBY).change(State.STANDBY)
            .when(Input.REQUEST_PRE_PLAYBACK).change(State.PRE_PLAYBACK)
            .when(Input.REQUEST_PRE_ADS).change(State.PRE_ADS)
            // REQUEST_PLAYBACK and REQUEST_ADS do nothing

        .end().define(State.STANDBY)
            .when(Input.REQUEST_PRE_PLAYBACK).change(State.PRE_PLAYBACK)
            .when(Input.REQUEST_PRE_STANDBY).change(State.PRE_STANDBY)
            .when(Input.REQUEST_PRE_ADS).change(State.PRE_ADS)
            // REQUEST_PLAYBACK and REQUEST_ADS do nothing

        .end().define(State.PRE_ADS)
            .when(Input.REQUEST_ADS).change(State.ADS)
            // REQUEST_PLAYBACK and REQUEST_STANDBY do nothing
            .when(Input.REQUEST_PRE_STANDBY).change(State.PRE_STANDBY)
            .when(Input.REQUEST_PRE_PLAYBACK).change(State.PRE_PLAYBACK)

        .end().define(State.ADS)
            .when(Input.REQUEST_PRE_PLAYBACK).change(State.PRE_PLAYBACK)
            .when(Input.REQUEST_PRE_STANDBY).change(State.PRE_STANDBY)
            .when(Input.REQUEST_PRE_ADS).change(State.PRE_ADS)
            .when(Input.REQUEST_PLAYBACK).change(State.PLAYBACK)
            // REQUEST_STANDBY does nothing

        .end();

    /**
     * Returns the one machine this instance owns, so all callers share its current state.
     */
    public StateMachine<PlayerStateCore.State, PlayerStateCore.Input, PlayerStateData> getStateMachine() {
        return stateMachine;
    }

    public static enum State {
        IDLE,
        PRE_PLAYBACK,
        PLAYBACK,
        PRE_STANDBY,
        STANDBY,
        PRE_ADS,
        ADS;
    }

    public static enum Input {
        REQUEST_PRE_STANDBY,
        REQUEST_STANDBY,
        REQUEST_PRE_PLAYBACK,
        REQUEST_PLAYBACK,
        REQUEST_PRE_ADS,
        REQUEST_ADS,
        REQUEST_PAUSE;
    }
}
