/*
 * Implements Pauseable with a four-state machine built from the state DSL, so that a pause request
 * waits until every named blocking event has ended. pause() feeds PAUSE_BEGIN. On entering
 * PREPARING_PAUSE, PAUSE_END is fed at once if no events are active; otherwise the BLOCK_ENDED
 * that empties the set feeds it. Reaching PAUSING pauses the CanPause target and calls the stored
 * handler. start() feeds START, which the input hook forwards to CanPause.start. The hooks share
 * the activeEvents set, the playing flag and the handler, and they feed further inputs into the
 * machine from inside its callbacks.
 */
package com.calbeto.adk.playback.normalizer.impl.core;

import com.calbeto.adk.playback.normalizer.api.Pauseable;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import java.util.HashSet;
import java.util.Set;

public class PauseableDefaultImpl implements Pauseable {
    /**
     * Shared no-op default, so onPauseHandler is never null; pause() without an argument installs
     * it and replaces any earlier handler.
     */
    private static final OnPauseHandler onPauseHandlerNoOp = new OnPauseHandler() {
        @Override
        public void onPause() {
            // NOOP
        }
    };

    /**
     * Target that actually pauses and starts playback when the machine decides.
     */
    public interface CanPause {
        void pause();
        void start();
    }

    private final CanPause canPause;
    private final StateMachine<State, Input, PauseableStateData> stateMachine;
    /**
     * Names of blocking events started and not yet ended; as a Set, a name started twice is
     * removed by a single end.
     */
    private final Set<String> activeEvents = new HashSet<String>();
    /**
     * Handler from the latest pause call, invoked when PAUSING is entered.
     */
    private OnPauseHandler onPauseHandler = onPauseHandlerNoOp;

    /**
     * Starts true to match the initial PLAYING state; only entering PLAYING or PAUSING changes it.
     */
    private boolean playing = true;

    public PauseableDefaultImpl(CanPause canPause)
    {
        this.canPause = canPause;

        stateMachine = new StateMachine<State, Input, PauseableStateData>()
                .init(State.PLAYING)

                .define(State.PLAYING)
                    .when(Input.PAUSE_BEGIN).change(State.PREPARING_PAUSE)
                    .when(Input.BLOCK_STARTED).change(State.BLOCKING_PAUSE)
                .end()

                .define(State.PREPARING_PAUSE)
                    .when(Input.PAUSE_END).change(State.PAUSING)
                    .when(Input.START).change(State.PLAYING)
                .end()

                .define(State.BLOCKING_PAUSE)
                    .when(Input.PAUSE_BEGIN).change(State.PREPARING_PAUSE)
                    .when(Input.BLOCK_ENDED).change(State.PLAYING)
                    .when(Input.START).change(State.PLAYING)
                .end()

                .define(State.PAUSING)
                    .when(Input.START).change(State.PLAYING)
                    .when(Input.PAUSE_BEGIN).change(State.PREPARING_PAUSE)
                .end()

                .call(new Function<State, PauseableStateData>() {
                    @Override
                    public void when(State prevState, State nextState, PauseableStateData data) {
                        onStateChange(prevState, nextState, data);
                    }
                })

                .call(new OnInput<State, PauseableStateData>() {
                    @Override
                    public void when(State state, PauseableStateData data) {
                        onInput(state, data);
                    }
                })

                .allow(new StateExit<State, PauseableStateData>() {
                    @Override
                    public boolean when(State curState, State prospectiveState, PauseableStateData data) {
                        return onExit(curState, prospectiveState, data);
                    }
                })

                .end()

        ;
    }

    /**
     * Any move from BLOCKING_PAUSE to PLAYING, by BLOCK_ENDED or START, is refused while a
     * blocking event remains; other exits are always allowed.
     */
    private boolean onExit(State curState, State prospectiveState, PauseableStateData data)
    {
        if (curState == State.BLOCKING_PAUSE && prospectiveState == State.PLAYING)
            return activeEvents.isEmpty();
        else
            return true;
    }

    private void onInput(State state, PauseableStateData data)
    {
        Debug.get().log("input: " + state + ", " + data.input, "PauseableDefaultImpl");
        switch(data.input)
        {
            case BLOCK_STARTED:
                // Records the blocking event's name.
                activeEvents.add(data.eventName);
                break;

            case BLOCK_ENDED:
                // Removing a name that was never added leaves the set unchanged.
                activeEvents.remove(data.eventName);
                // Finishing the last blocking event while a pause is pending retries the pause; PAUSE_END
                // then goes through only if no handling in the machine refuses it.
                if (state == State.PREPARING_PAUSE && activeEvents.isEmpty())
                {
                    PauseableStateData subsequentData = new PauseableStateData();
                    subsequentData.input = Input.PAUSE_END;
                    stateMachine.input(subsequentData.input, subsequentData);
                }
                break;

            case START:
                // START reaches the playback target through the input hook.
                canPause.start();
                break;
        }
    }

    private void onStateChange(State prevState, State nextState, PauseableStateData data) {
        Debug.get().log(prevState + " ---> " + nextState, "PauseableDefaultImpl");
        switch (nextState)
        {
            case PLAYING:
                playing = true;
                break;
            // The flag is cleared and the target paused before the handler runs, so the handler
            // sees isPlaying() return false.
            case PAUSING:
                playing = false;
                canPause.pause();
                onPauseHandler.onPause();
                break;

            // With no active events, PAUSE_END is fed at once, so an unblocked pause reaches
            // PAUSING within the same pause() call; otherwise the pause waits for the last
            // BLOCK_ENDED.
            case PREPARING_PAUSE:
                if (activeEvents.isEmpty())
                {
                    PauseableStateData subsequentData = new PauseableStateData();
                    subsequentData.input = Input.PAUSE_END;
                    stateMachine.input(subsequentData.input, subsequentData);
                }
        }
    }

    @Override
    public void blockingEventEnd(String eventName) {
        Debug.get().log("blockingEventEnd: " + eventName, "PauseableDefaultImpl");
        PauseableStateData data = new PauseableStateData();
        data.eventName = eventName;
        data.input = Input.BLOCK_ENDED;
        stateMachine.input(data.input, data);
    }

    @Override
    public void blockingEventStart(String eventName) {
        Debug.get().log("blockingEventStart: " + eventName, "PauseableDefaultImpl");
        PauseableStateData data = new PauseableStateData();
        data.eventName = eventName;
        data.input = Input.BLOCK_STARTED;
        stateMachine.input(data.input, data);
    }

    @Override
    public boolean isPlaying() {
        // PREPARING_PAUSE and BLOCKING_PAUSE leave the flag unchanged, so it stays true while a
        // pause is pending.
        return playing;
    }

    @Override
    public void pause() {
        // Replaces any handler from an earlier pause with the no-op.
        pause(onPauseHandlerNoOp);
    }

    @Override
    public void start() {
        Debug.get().log("start", "PauseableDefaultImpl");
        PauseableStateData data = new PauseableStateData();
        data.input = Input.START;
        stateMachine.input(data.input, data);
    }

    @Override
    public void pause(OnPauseHandler onPauseHandler) {
        Debug.get().log("pause", "PauseableDefaultImpl");
        PauseableStateData data = new PauseableStateData();
        data.input = Input.PAUSE_BEGIN;
        // Stored before the input, because the transition to PAUSING can happen inside this input
        // call and must use this handler.
        this.onPauseHandler = onPauseHandler;
        stateMachine.input(data.input, data);
    }

    private enum State {
        PLAYING,
        PAUSING,
        PREPARING_PAUSE,
        BLOCKING_PAUSE
    }

    private enum Input {
        BLOCK_STARTED,
        BLOCK_ENDED,
        PAUSE_BEGIN,
        PAUSE_END,
        START
    }

    /**
     * Payload for one input; eventName is set only for blocking event inputs and is otherwise
     * null.
     */
    private final class PauseableStateData {
        String eventName;
        Input input;
    }

}
