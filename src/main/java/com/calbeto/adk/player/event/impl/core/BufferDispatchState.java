/*
 * Turns a stream of player and buffer-alert events into at most one buffer-start or
 * buffer-complete notification per event, using a private state machine. Each call to input moves
 * the state according to the current state and the event, and an event with no case for the
 * current state leaves it unchanged. A BUFFER_START_ALERT never emits BUFFER_START directly: it
 * only sets a flag, records the clock and arms a listening state. A later HEARTBEAT emits
 * BUFFER_START once more than 458 clock units (milliseconds with the default clock) have passed.
 * BUFFER_COMPLETE is emitted only on transitions out of BUFFERING.
 */
package com.calbeto.adk.player.event.impl.core;

import com.calbeto.util.log.debug.Debug;

public class BufferDispatchState {

    /**
     * Events fed to input; MEDIA_LOAD has no case in the switch, so it changes nothing but the
     * logging bookkeeping.
     */
    public enum INPUT {
        MEDIA_LOAD,
        MEDIA_START,
        HEARTBEAT,
        MEDIA_END,
        RELEASE_END_PRE,
        MEDIA_PAUSE,
        MEDIA_UNPAUSE,
        MEDIA_SEEK,
        MEDIA_SEEK_COMPLETE,
        BUFFER_START_ALERT,
        BUFFER_COMPLETE_ALERT
    }

    /**
     * Result of a single input call; NONE for most transitions.
     */
    public enum OUTPUT {
        NONE,
        BUFFER_START,
        BUFFER_COMPLETE
    }

    /**
     * The machine starts in RESTING.
     */
    private enum STATE {
        RESTING,
        BUFFERING,
        BUFFER_COMPLETE_WHILE_PLAYING,
        BUFFER_COMPLETE_WHILE_PAUSED,
        BUFFER_COMPLETE_WHILE_SEEKING,
        LISTENING_FOR_BUFFER_START,
        READY_LISTENING_FOR_BUFFER_START,
        WAITING_TO_FIRE_BUFFER_START_SEEKING,
        WAITING_TO_FIRE_BUFFER_START_PAUSED,
        MEDIA_PLAYING,
        MEDIA_SEEKING,
        MEDIA_PAUSED, MEDIA_LOAD
    }

    /**
     * Strict lower bound on the gap between the latest BUFFER_START_ALERT and a HEARTBEAT that may
     * fire BUFFER_START; a gap of exactly 458 does not fire.
     */
    private static final long MAX_TIME_BETWEEN_PRE_BUFFER_ALERT_AND_BUFFER_START_HEARTBEAT = 458L;

    /**
     * Clock source: the public constructor reads System.currentTimeMillis, while the
     * package-private one accepts any source, so timing can be driven deterministically.
     */
    public interface CurrentTime {
        long getCurrentTime();
    }

    private final BufferDispatchState.CurrentTime currentTime;
    private STATE state = STATE.RESTING;
    /**
     * Set by every BUFFER_START_ALERT and cleared by RELEASE_END_PRE and BUFFER_COMPLETE_ALERT,
     * whatever the state; a heartbeat fires only while it is true.
     */
    private boolean buffering = false;
    /**
     * Clock reading at the latest BUFFER_START_ALERT; reset to 0 once BUFFER_START fires.
     */
    private long lastBufferTime;

    /**
     * Previous input and output, kept only to decide whether to log.
     */
    private INPUT lastInput;
    private OUTPUT lastOutput;

    BufferDispatchState(final CurrentTime currentTime) {
        this.currentTime = currentTime;
    }

    public BufferDispatchState() {
        this( new CurrentTime() {
            @Override public long getCurrentTime() {
                return System.currentTimeMillis();
            }
        });
    }

    /**
     * Synchronized so that concurrent callers see each transition, the buffering flag and the
     * alert time updated together. Returns the output for this event, or NONE when the event has
     * no effect in the current state.
     */
    public synchronized OUTPUT input(INPUT input) {
        final STATE lastState = state;
        OUTPUT output = OUTPUT.NONE;
        switch(input) {
            case MEDIA_START:
                switch(state) {
                    case RESTING:
                        state = STATE.MEDIA_PLAYING;
                        break;
                    case READY_LISTENING_FOR_BUFFER_START:
                        state = STATE.LISTENING_FOR_BUFFER_START;
                        break;
                }
                break;
            case HEARTBEAT:
                switch (state) {
                    case LISTENING_FOR_BUFFER_START:
                        // Example: an alert at 1000 followed by heartbeats at 1400 and 1500 gives
                        // deltas of 400 (nothing) and then 500 (BUFFER_START, state BUFFERING).
                        if (buffering) {
                            final long delta = currentTime.getCurrentTime() - lastBufferTime;
                            if (delta > MAX_TIME_BETWEEN_PRE_BUFFER_ALERT_AND_BUFFER_START_HEARTBEAT) {
                                lastBufferTime = 0;
                                state = STATE.BUFFERING;
                                output = OUTPUT.BUFFER_START;
                            }
                        }
                        break;
                    // A heartbeat after a completed buffer re-arms listening, so the next alert
                    // moves straight to LISTENING_FOR_BUFFER_START.
                    case BUFFER_COMPLETE_WHILE_PLAYING:
                        state = STATE.READY_LISTENING_FOR_BUFFER_START;
                        break;
                }
                break;
            case RELEASE_END_PRE:
                // The flag is cleared in every state, so a heartbeat cannot later fire from this
                // alert; only BUFFERING reports completion.
                buffering = false;
                switch (state) {
                    case BUFFERING:
                        state = STATE.RESTING;
                        output = OUTPUT.BUFFER_COMPLETE;
                        break;
                    case LISTENING_FOR_BUFFER_START:
                    case MEDIA_PLAYING:
                    case MEDIA_PAUSED:
                        state = STATE.RESTING;
                        break;
                }
                break;
            case MEDIA_PAUSE:
                switch (state) {
                    case READY_LISTENING_FOR_BUFFER_START:
                    case MEDIA_PLAYING:
                        state = STATE.MEDIA_PAUSED;
                        break;
                    // Pausing or seeking mid-buffer reports completion at once and parks in a
                    // BUFFER_COMPLETE_WHILE_* state; the following BUFFER_COMPLETE_ALERT then
                    // returns to RESTING without a second output.
                    case BUFFERING:
                        state = STATE.BUFFER_COMPLETE_WHILE_PAUSED;
                        output = OUTPUT.BUFFER_COMPLETE;
                        break;
                }
                break;
            case MEDIA_UNPAUSE:
                switch (state) {
                    // From these three states, unpausing goes straight to listening, so a
                    // heartbeat can fire if the buffering flag is still set; from MEDIA_PAUSED it
                    // only re-arms.
                    case WAITING_TO_FIRE_BUFFER_START_PAUSED:
                    case BUFFER_COMPLETE_WHILE_PAUSED:
                    case RESTING:
                        state = STATE.LISTENING_FOR_BUFFER_START;
                        break;
                    case MEDIA_PAUSED:
                        state = STATE.READY_LISTENING_FOR_BUFFER_START;
                        break;
                }
                break;
            case MEDIA_SEEK:
                switch (state) {
                    case READY_LISTENING_FOR_BUFFER_START:
                    case MEDIA_PLAYING:
                        state = STATE.MEDIA_SEEKING;
                        break;
                    case BUFFERING:
                        state = STATE.BUFFER_COMPLETE_WHILE_SEEKING;
                        output = OUTPUT.BUFFER_COMPLETE;
                        break;
                }
                break;
            case MEDIA_SEEK_COMPLETE:
                switch (state) {
                    // Mirrors MEDIA_UNPAUSE: a pending or just-completed buffer resumes listening,
                    // and a plain seek only re-arms.
                    case RESTING:
                    case BUFFER_COMPLETE_WHILE_SEEKING:
                    case WAITING_TO_FIRE_BUFFER_START_SEEKING:
                        state = STATE.LISTENING_FOR_BUFFER_START;
                        break;
                    case MEDIA_SEEKING:
                        state = STATE.READY_LISTENING_FOR_BUFFER_START;
                        break;
                }
                break;
            case MEDIA_END:
                // States not listed here, such as BUFFERING or MEDIA_PAUSED, are left unchanged by
                // MEDIA_END.
                switch (state) {
                    case READY_LISTENING_FOR_BUFFER_START:
                    case LISTENING_FOR_BUFFER_START:
                    case MEDIA_PLAYING:
                    case MEDIA_SEEKING:
                    case RESTING:
                        state = STATE.RESTING;
                        break;
                }
                break;
            case BUFFER_START_ALERT:
                buffering = true;
                switch (state) {
                    case MEDIA_PLAYING:
                        state = STATE.LISTENING_FOR_BUFFER_START;
                        break;
                    case MEDIA_PAUSED:
                        state = STATE.WAITING_TO_FIRE_BUFFER_START_PAUSED;
                        break;
                    case RESTING:
                        state = STATE.READY_LISTENING_FOR_BUFFER_START;
                        break;
                    case READY_LISTENING_FOR_BUFFER_START:
                        state = STATE.LISTENING_FOR_BUFFER_START;
                        break;
                    case MEDIA_SEEKING:
                        state = STATE.WAITING_TO_FIRE_BUFFER_START_SEEKING;
                        break;
                }
                // Recorded for every alert, even in states with no case above, so repeated alerts
                // push the earliest firing heartbeat further back.
                lastBufferTime = currentTime.getCurrentTime();
                break;
            case BUFFER_COMPLETE_ALERT:
                buffering = false;
                switch (state) {
                    case BUFFERING:
                        state = STATE.BUFFER_COMPLETE_WHILE_PLAYING;
                        output = OUTPUT.BUFFER_COMPLETE;
                        break;
                    case BUFFER_COMPLETE_WHILE_PLAYING:
                    case BUFFER_COMPLETE_WHILE_PAUSED:
                    case BUFFER_COMPLETE_WHILE_SEEKING:
                        state = STATE.RESTING;
                        break;
                    // An alert that ends while seeking or paused never fires BUFFER_START; the
                    // state falls back to plain seeking or paused.
                    case WAITING_TO_FIRE_BUFFER_START_SEEKING:
                        state = STATE.MEDIA_SEEKING;
                        break;
                    case WAITING_TO_FIRE_BUFFER_START_PAUSED:
                        state = STATE.MEDIA_PAUSED;
                        break;
                    case LISTENING_FOR_BUFFER_START:
                        state = STATE.RESTING;
                        break;
                    case READY_LISTENING_FOR_BUFFER_START:
                        state = STATE.RESTING;
                        break;
                }
                break;
            default:
                break;
        }
        // Logs whenever the state, input or output differs from the previous call, so a run of
        // identical no-op events is logged only once.
        if(state != lastState || lastInput != input || lastOutput != output) {
            Debug.get().log(getClass().getSimpleName(), "change state on input : " + input + ", " + lastState + " --> " + state + ", " + "output is: " + output);
        }
        lastInput = input;
        lastOutput = output;
        return output;
    }

}
