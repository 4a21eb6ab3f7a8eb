/*
 * Turns raw seek requests, position polls and blocking-event notices into a state machine over a
 * CanSeek player. The player is fetched through HasCanSeek on every use. Each public method packs
 * its arguments into a SeekableStateData and feeds it in as an Input, and the machine routes state
 * changes to onStateChange, inputs to onInput and exit checks to onExit. A seek goes from SEEKING,
 * where later position polls wait for the player to land near lastSeekPosition, retry or stop and
 * restart it, to POST_SEEKING, which confirms the landing. It ends in REPORTING_CURRENT_POSITION,
 * where a success event is fired. The fields lastSeekPosition, currentPosition, seekingStartTime
 * and the activeEvents set hold the state that these three callbacks share.
 */
package com.calbeto.adk.playback.normalizer.impl.core;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.playback.normalizer.api.SeekSuccessEvent;
import com.calbeto.adk.playback.normalizer.api.Seekable;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.state.dsl.Function;
import com.calbeto.state.dsl.OnInput;
import com.calbeto.state.dsl.StateExit;
import com.calbeto.state.dsl.StateMachine;
import com.calbeto.util.log.debug.Debug;

import java.util.HashSet;
import java.util.Set;

class SeekableDefaultCore implements Seekable {
  /**
   * Names of blocking events that have started but not ended. While it is non-empty, onExit
   * refuses to return to REPORTING_CURRENT_POSITION. Starting the same name twice counts once, so
   * a single end clears it.
   */
  private final Set<String> activeEvents = new HashSet<String>();
  private final HasCanSeek hasCanSeek;
  private final HasCurrentTime hasCurrentTime;
  private final StateMachine<State, Input, SeekableStateData> stateMachine;
  private final HasValueChangeHandlers<SeekSuccessEvent> seekSuccessHandler;
  /**
   * Both reset thresholds are compared against differences of hasCurrentTime values measured from
   * seekingStartTime. A value of zero or less turns that timeout branch off.
   */
  private final int failedSeekResetThreshold;
  private final int shortSeekResetThreshold;
  /**
   * Largest allowed gap between the target and the player's position for a seek to count as done.
   * For example, with 500, a target of 10000 and a position of 10400 gives a gap of 400, so the
   * seek is accepted.
   */
  private final int seekPrecision;
  /**
   * The value -1 means no seek is outstanding. It is set on reaching REPORTING_CURRENT_POSITION,
   * and it lets a repeat REQUEST_SEEK to the same target be ignored while that target is pending.
   */
  private int lastSeekPosition = -1;
  /**
   * The value getCurrentPosition returns. It is refreshed from the player only in
   * REPORTING_CURRENT_POSITION. During a seek or reset it holds the target, so callers see the
   * destination rather than the player's interim position.
   */
  private int currentPosition;
  private long seekingStartTime = -1;  // time used to determine if a seek is taking too long

  /**
   * Recomputed on every state change and true only in STARTING_RESET or FINISHING_RESET.
   */
  boolean isResetting = false;

  public SeekableDefaultCore(HasCanSeek hasCanSeek, HasCurrentTime hasCurrentTime, int seekPrecision, int failedSeekResetThreshold,
                             int shortSeekResetThreshold, HasValueChangeHandlers<SeekSuccessEvent> seekSuccessHandler) {
    Debug.get().log("SeekableDefaultImpl, new: " + GUID);

    this.hasCanSeek = hasCanSeek;
    this.hasCurrentTime = hasCurrentTime;
    this.seekPrecision = seekPrecision;
    this.failedSeekResetThreshold = failedSeekResetThreshold;
    this.shortSeekResetThreshold = shortSeekResetThreshold;
    this.seekSuccessHandler = seekSuccessHandler;

    // Only transitions declared here are defined for an input in a given state. For example,
    // BLOCK_STARTED is declared only from REPORTING_CURRENT_POSITION, and a reset can begin only
    // from SEEKING, through REQUEST_RESET.
    stateMachine = new StateMachine<State, Input, SeekableStateData>()
        .init(State.REPORTING_CURRENT_POSITION)
          .define(State.REPORTING_CURRENT_POSITION)
            .when(Input.BLOCK_STARTED).change(State.BLOCKING)
            .when(Input.REQUEST_SEEK).change(State.SEEKING)
          .end()
        .define(State.SEEKING)
          .when(Input.FINISH_SEEK).change(State.POST_SEEKING)
          .when(Input.REQUEST_RESET).change(State.STARTING_RESET)
        .end()
        .define(State.POST_SEEKING)
          .when(Input.REQUEST_SEEK).change(State.SEEKING)
          .when(Input.FINISH_POST_SEEK).change(State.REPORTING_CURRENT_POSITION)
          .when(Input.BLOCK_ENDED).change(State.REPORTING_CURRENT_POSITION)
        .end()
        .define(State.BLOCKING)
          .when(Input.BLOCK_ENDED).change(State.REPORTING_CURRENT_POSITION)
          .when(Input.REQUEST_SEEK).change(State.SEEKING)
        .end()
        .define(State.STARTING_RESET)
          .when(Input.PLAYBACK_STOPPED).change(State.FINISHING_RESET)
        .end()
        .define(State.FINISHING_RESET)
          .when(Input.PLAYBACK_STARTED).change(State.SEEKING)
        .end()
        .call(new Function<State, SeekableStateData>() {
          @Override
          public void when(final State oldState, final State newState, final SeekableStateData args) {
            onStateChange(oldState, newState, args);
          }
        })
        .call(new OnInput<State, SeekableStateData>() {
          @Override
          public void when(final State state, final SeekableStateData inputData) {
            onInput(state, inputData);
          }
        })
        .allow(new StateExit<State, SeekableStateData>() {
          @Override
          public boolean when(final State fromState, final State toState, final SeekableStateData args) {
            return onExit(fromState, toState, args);
          }
        })
        .end();
  }

  /**
   * Acts as the exit check for every transition and returns false to deny the change. It denies
   * leaving POST_SEEKING for reporting while the player is still outside seekPrecision of the
   * target, and it denies any entry to REPORTING_CURRENT_POSITION while blocking events remain.
   */
  private boolean onExit(final State fromState, final State toState, final SeekableStateData args) {
    if (fromState == State.POST_SEEKING && toState == State.REPORTING_CURRENT_POSITION) {
      final int currentPosition = hasCanSeek.getCanSeek().getCurrentPosition();
      if (Math.abs(lastSeekPosition - currentPosition) > seekPrecision) {
        Debug.get().log("state change denied, current position " + currentPosition + " not close enough to last seek position "
            + lastSeekPosition, "SeekableDefaultImpl");
        return false;
      }
    }
    if (toState == State.REPORTING_CURRENT_POSITION && !activeEvents.isEmpty()) {
      Debug.get().log("state change denied, blocking events still in progress", "SeekableDefaultImpl");
      return false;
    }
    return true;
  }

  /**
   * Handles each input with the state it arrived in. Several branches feed a follow-up input back
   * into the same machine, such as FINISH_SEEK, FINISH_POST_SEEK or REQUEST_RESET, so one call can
   * cause a chain of transitions.
   */
  private void onInput(final State state, final SeekableStateData data) {
    Debug.get().log("input: guid: " + GUID + ", state: " + state + ", " + data.input, "SeekableDefaultImpl");
    switch (data.input) {
      case BLOCK_STARTED:
        activeEvents.add(data.eventName);
        break;
      case BLOCK_ENDED:
        activeEvents.remove(data.eventName);
        // Releasing the last blocker during a seek re-issues the seek to the stored target and
        // finishes it at once. A seek requested while blocked therefore does not complete until
        // every blocker has ended.
        if (state == State.SEEKING && activeEvents.isEmpty()) {
          hasCanSeek.getCanSeek().seekTo(currentPosition);
          final SeekableStateData nextData = new SeekableStateData();
          nextData.input = Input.FINISH_SEEK;
          nextData.seekPosition = currentPosition;
          stateMachine.input(nextData.input, nextData);
        }
        break;
      // Position polls double as the clock for the seek logic. Progress checks, timeouts, retries
      // and resets all run only when getCurrentPosition is called.
      case REQUEST_CURRENT_POSITION:
        if (state == State.REPORTING_CURRENT_POSITION) {
          currentPosition = hasCanSeek.getCanSeek().getCurrentPosition();
        }
        if (state == State.SEEKING) {
          // This log line is the only effect of the player not seeking at this point. The
          // closeness test below still decides what happens next.
          if (!hasCanSeek.getCanSeek().isSeeking()) {
            Debug.get().log("SeekableDefaultImpl, failed to seek to: " + (lastSeekPosition));
          }
          final int currentPosition = hasCanSeek.getCanSeek().getCurrentPosition();
          if (Math.abs(lastSeekPosition - currentPosition) <= seekPrecision) {
            Debug.get().log("SeekableDefaultImpl, seek still in progress, but " + (lastSeekPosition) + " is close enough to: " +
                hasCanSeek.getCanSeek().getCurrentPosition()
            );
            final SeekableStateData nextData = new SeekableStateData();
            nextData.input = Input.FINISH_SEEK;
            nextData.seekPosition = data.seekPosition;
            stateMachine.input(nextData.input, nextData);
          } else {
            Debug.get().log("SeekableDefaultImpl, " + state + ", seek still in progress while trying to seek " + (lastSeekPosition) +
                ". Current position: " + hasCanSeek.getCanSeek().getCurrentPosition()
            );
            // Timeout example: with a threshold of 3000, a seekingStartTime of 1000 and a current
            // time of 4200, the elapsed 3200 reaches the threshold. The timer restarts, and the
            // player's state then chooses between a retry and a reset.
            if (failedSeekResetThreshold > 0) {
              final long currentTime = hasCurrentTime.getCurrentTime();
              if (currentTime - seekingStartTime >= failedSeekResetThreshold) {
                Debug.get().log("SeekableDefaultImpl, " + state + ", retry candidate after seek took too long to seek to: " + (lastSeekPosition) +
                    ". Current position: " + hasCanSeek.getCanSeek().getCurrentPosition()
                );
                seekingStartTime = hasCurrentTime.getCurrentTime();
                // If the player has stopped seeking without reaching the target, FINISH_SEEK moves
                // on to POST_SEEKING, where the short-seek logic can retry. If it is still busy
                // seeking, a reset stops and restarts it instead.
                if (!hasCanSeek.getCanSeek().isSeeking()) {
                  Debug.get().log("SeekableDefaultImpl, " + state + ", seek failed. Moving to post seeking to retry.");
                  final SeekableStateData nextData = new SeekableStateData();
                  nextData.input = Input.FINISH_SEEK;
                  nextData.seekPosition = data.seekPosition;
                  stateMachine.input(nextData.input, nextData);
                } else {
                  Debug.get().log("SeekableDefaultImpl, cannot retry when HLS is in seek state, resetting");
                  final SeekableStateData nextData = new SeekableStateData();
                  nextData.input = Input.REQUEST_RESET;
                  nextData.seekPosition = data.seekPosition;
                  stateMachine.input(nextData.input, nextData);
                }
              }
            }
          }
        }
        // Repeats the landing check that onStateChange makes on entering POST_SEEKING, for a
        // player that reaches the target only after that entry.
        if (state == State.POST_SEEKING) {
          final int currentPosition = hasCanSeek.getCanSeek().getCurrentPosition();
          final int seekPositionDelta = Math.abs(lastSeekPosition - currentPosition);
          if (seekPositionDelta <= seekPrecision) {
            final SeekableStateData nextData = new SeekableStateData();
            nextData.input = Input.FINISH_POST_SEEK;
            nextData.seekPosition = data.seekPosition;
            stateMachine.input(nextData.input, nextData);

          } else {
            Debug.get().log("SeekableDefaultImpl, " + state + ", last seek position " + lastSeekPosition + " not close enough to " + currentPosition);
            if (shortSeekResetThreshold > 0) {
              final long currentTime = hasCurrentTime.getCurrentTime();
              if (currentTime - seekingStartTime >= shortSeekResetThreshold) {
                Debug.get().log("SeekableDefaultImpl, " + state + ", retry candidate after seek took too long to seek to: " + (lastSeekPosition) +
                    ". Current position: " + hasCanSeek.getCanSeek().getCurrentPosition()
                );
                // Restarting the timer here means the next retry check waits another full
                // shortSeekResetThreshold.
                seekingStartTime = hasCurrentTime.getCurrentTime();
                if (!hasCanSeek.getCanSeek().isSeeking()) {
                  // HLS rejects retry requests while a seek is in progress
                  if( seekPositionDelta > 10_000 ) {
                    Debug.get().log("SeekableDefaultImpl, retrying after seek took too long to seek to: " + (lastSeekPosition) +
                        ". Current position: " + hasCanSeek.getCanSeek().getCurrentPosition()
                    );
                    final int tempSeekPosition = lastSeekPosition;
                    // Clearing lastSeekPosition first keeps REQUEST_SEEK's duplicate check from
                    // ignoring a retry to the same target.
                    lastSeekPosition = -1;
                    seekTo(tempSeekPosition);
                  } else {
                    Debug.get().log("SeekableDefaultImpl, retry aborted after seek destination is too close to current position");
                  }
                } else {
                  Debug.get().log("SeekableDefaultImpl, cannot retry when HLS is in seek state.");
                }
              }
            }
          }
        }
        break;
      case REQUEST_SEEK:
        // A repeat request for the target already pending is dropped, so the player is not asked
        // to seek again. After success, the -1 reset lets the same position be requested again.
        if (lastSeekPosition != data.seekPosition) {
          hasCanSeek.getCanSeek().seekTo(data.seekPosition);
          lastSeekPosition = data.seekPosition;

          // A new target arriving mid-seek has no state change to update currentPosition, so it is
          // updated here. From other states, the move into SEEKING sets it from the input's
          // seekPosition.
          if (state == State.SEEKING) {
            Debug.get().log("resetting seek from " + currentPosition + " to " + (data.seekPosition), "SeekableDefaultImpl");

            currentPosition = data.seekPosition;
          }
        }
        else {
          Debug.get().log("Ignoring seek request. Already trying to seek to " + (data.seekPosition), "SeekableDefaultImpl");
        }
        break;
    }
  }

  /**
   * Runs the entry work for each new state. Entering SEEKING restarts the timeout clock, and
   * entering POST_SEEKING may finish at once if the player already sits within seekPrecision.
   */
  private void onStateChange(final State oldState, final State newState, final SeekableStateData args) {
    Debug.get().log(oldState + " ---> " + newState, "SeekableDefaultImpl");
    isResetting = newState == State.STARTING_RESET || newState == State.FINISHING_RESET;
    switch (newState) {
      case REPORTING_CURRENT_POSITION:
        // Success is fired only after a confirmed landing out of POST_SEEKING, not when a blocking
        // period ends without a seek.
        if (oldState == State.POST_SEEKING) {
          seekSuccessHandler.fireEvent(new ValueChangeEvent<SeekSuccessEvent>(new SeekSuccessEvent()));
        }
        lastSeekPosition = -1;
        break;
      case SEEKING:
        currentPosition = args.seekPosition;
        seekingStartTime = hasCurrentTime.getCurrentTime();
        break;
      case POST_SEEKING: {
        final int currentPosition = hasCanSeek.getCanSeek().getCurrentPosition();
        final int seekPositionDelta = Math.abs(lastSeekPosition - currentPosition);
        if (seekPositionDelta <= seekPrecision) {
          final SeekableStateData nextData = new SeekableStateData();
          nextData.input = Input.FINISH_POST_SEEK;
          nextData.seekPosition = args.seekPosition;
          stateMachine.input(nextData.input, nextData);

        } else {
          Debug.get().log("SeekableDefaultImpl, last seek position " + lastSeekPosition + " not close enough to " + currentPosition);
        }
        break;
      }
      case BLOCKING:
        Debug.get().log("SeekableDefaultImpl, blocking, waiting to seek to: " + (lastSeekPosition));
        break;
      case STARTING_RESET:
        // During a reset, getCurrentPosition keeps reporting the seek target while the player is
        // stopped and started again.
        currentPosition = lastSeekPosition;
        hasCanSeek.getCanSeek().stop();
        break;
      case FINISHING_RESET:
        currentPosition = lastSeekPosition;
        // Restarting the timer gives the restarted player a full threshold before another timeout.
        seekingStartTime = hasCurrentTime.getCurrentTime();
        hasCanSeek.getCanSeek().start();
        break;
    }
  }

  @Override
  public void blockingEventEnd(final String name) {
    Debug.get().log("blockingEventEnd: " + name, "SeekableDefaultImpl");
    final SeekableStateData args = new SeekableStateData();
    args.eventName = name;
    args.input = Input.BLOCK_ENDED;
    stateMachine.input(args.input, args);
  }

  @Override
  public void blockingEventStart(final String name) {
    Debug.get().log("blockingEventStart: " + name, "SeekableDefaultImpl");
    final SeekableStateData args = new SeekableStateData();
    args.eventName = name;
    args.input = Input.BLOCK_STARTED;
    stateMachine.input(args.input, args);
  }

  @Override
  public int getCurrentPosition() {
    final SeekableStateData args = new SeekableStateData();
    args.input = Input.REQUEST_CURRENT_POSITION;
    stateMachine.input(args.input, args);

    Debug.get().log("getCurrentPosition: " + currentPosition, "SeekableDefaultImpl");
    return currentPosition;
  }

  @Override
  public HasValueChangeHandlers<SeekSuccessEvent> getSeekSuccessHandler() {
    return seekSuccessHandler;
  }
  
  @Override
  public boolean isResetting() {
    return isResetting;
  }
  
  @Override
  public void playbackStarted() {
    Debug.get().log("SeekableDefaultImpl, playbackStarted");
    final SeekableStateData args = new SeekableStateData();
    args.input = Input.PLAYBACK_STARTED;
    // Passing lastSeekPosition makes FINISHING_RESET's move into SEEKING keep the same target as
    // currentPosition.
    args.seekPosition = lastSeekPosition;
    stateMachine.input(args.input, args);
  }
  
  @Override
  public void playbackStopped() {
    Debug.get().log("SeekableDefaultImpl, playbackStopped");
    final SeekableStateData args = new SeekableStateData();
    args.input = Input.PLAYBACK_STOPPED;
    args.seekPosition = lastSeekPosition;
    stateMachine.input(args.input, args);
  }

  @Override
  public void reset() {
    Debug.get().log("SeekableDefaultImpl, reset: " + GUID);
  }

  @Override
  public void seekTo(final int time) {
    Debug.get().log("seekTo: " + time, "SeekableDefaultImpl");
    final SeekableStateData args = new SeekableStateData();
    args.input = Input.REQUEST_SEEK;
    args.seekPosition = time;
    stateMachine.input(args.input, args);
  }

  @Override
  public void seekToFinished(final int time) {
    Debug.get().log("seekToFinished: " + time, "SeekableDefaultImpl");
    final SeekableStateData args = new SeekableStateData();
    args.input = Input.FINISH_SEEK;
    args.seekPosition = time;
    stateMachine.input(args.input, args);
  }

  @Override
  public Lifecycle getLifecycle() {
    return null;
  }

  /**
   * Random tag used only to tell instances apart in log lines.
   */
  private final long GUID = Math.round(Math.random() * 100_000_000L);

  public interface HasCanSeek {
    CanSeek getCanSeek();
  }

  /**
   * Carries one input with its arguments. eventName is used only by the block inputs and
   * seekPosition only by the seek-related ones.
   */
  private final class SeekableStateData {
    private String eventName;
    Input input;
    int seekPosition;
  }

  private enum Input {
    BLOCK_STARTED,
    BLOCK_ENDED,

    REQUEST_CURRENT_POSITION,
    REQUEST_SEEK,
    FINISH_SEEK,
    FINISH_POST_SEEK,

    REQUEST_RESET,

    PLAYBACK_STOPPED,
    PLAYBACK_STARTED
  }

  private enum State {
    REPORTING_CURRENT_POSITION,
    SEEKING,
    POST_SEEKING,
    BLOCKING,
    STARTING_RESET,
    FINISHING_RESET
  }
}
