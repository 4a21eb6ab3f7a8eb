/*
 * Drives the buffering state machine with inputs and checks the output each input returns, using a
 * clock the test sets. A start of buffering is reported only when a heartbeat finds it has
 * outlasted a delay, buffering during a seek is not reported, and pausing ends a reported
 * buffering.
 */
package com.calbeto.adk.player.event.impl.core

import com.calbeto.adk.player.event.impl.core.BufferDispatchState.INPUT
import com.calbeto.adk.player.event.impl.core.BufferDispatchState.OUTPUT
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the player's buffering reaches its listeners as MediaBufferStart and -Complete events. */
@RunWith(RobolectricTestRunner::class)
class BufferDispatchStateTest {

    private var now = 0L
    /**
     * The lambda hands the state the current value of now, so each assignment to now sets the time
     * the next input sees.
     */
    private val state = BufferDispatchState { now }

    @Test
    fun aStallDuringPlaybackIsReportedOnceItOutlastsTheDelayThenItsEnd() {
        state.input(INPUT.MEDIA_START)
        now = 1000
        assertEquals(OUTPUT.NONE, state.input(INPUT.BUFFER_START_ALERT))
        now = 1400
        // 400 after the alert is still inside the delay.
        assertEquals(OUTPUT.NONE, state.input(INPUT.HEARTBEAT))
        now = 1459
        // At 459 after the alert the delay has passed, so the threshold lies above 400 and at most
        // 459.
        assertEquals(OUTPUT.BUFFER_START, state.input(INPUT.HEARTBEAT))
        assertEquals(OUTPUT.BUFFER_COMPLETE, state.input(INPUT.BUFFER_COMPLETE_ALERT))
    }

    @Test
    fun bufferingForASeekIsNotReported() {
        state.input(INPUT.MEDIA_START)
        // After MEDIA_SEEK, none of the inputs up to MEDIA_SEEK_COMPLETE report anything, even
        // 1000 after the alert.
        state.input(INPUT.MEDIA_SEEK)
        now = 1000
        assertEquals(OUTPUT.NONE, state.input(INPUT.BUFFER_START_ALERT))
        now = 2000
        assertEquals(OUTPUT.NONE, state.input(INPUT.HEARTBEAT))
        assertEquals(OUTPUT.NONE, state.input(INPUT.BUFFER_COMPLETE_ALERT))
        assertEquals(OUTPUT.NONE, state.input(INPUT.MEDIA_SEEK_COMPLETE))
    }

    @Test
    fun pausingWhileBufferingCompletesTheBuffering() {
        state.input(INPUT.MEDIA_START)
        state.input(INPUT.BUFFER_START_ALERT)
        now = 500
        assertEquals(OUTPUT.BUFFER_START, state.input(INPUT.HEARTBEAT))
        // The pause itself reports the end of the buffering, with no BUFFER_COMPLETE_ALERT.
        assertEquals(OUTPUT.BUFFER_COMPLETE, state.input(INPUT.MEDIA_PAUSE))
    }
}
