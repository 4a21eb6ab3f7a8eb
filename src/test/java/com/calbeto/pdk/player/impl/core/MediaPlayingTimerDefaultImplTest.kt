/*
 * Checks that the playing timer keeps firing status changes after one of its handlers adds another
 * handler while a tick is being delivered. It polls a shared counter until five ticks arrive or
 * two seconds pass.
 */
package com.calbeto.pdk.player.impl.core

import com.calbeto.event.ValueChangeEvent
import com.calbeto.event.ValueChangeHandler
import com.calbeto.pdk.error.impl.HasPlayerExceptionListenerTrait
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MediaPlayingTimerDefaultImplTest {

    @Test
    fun aHandlerThatAddsAnotherHandlerOnATickDoesNotStopTheTicks() {
        val timer = MediaPlayingTimerDefaultImpl(HasPlayerExceptionListenerTrait(), 10)
        // The counter is atomic because the polling loop reads it while the timer's handler writes
        // it.
        val ticks = AtomicInteger()
        timer.statusChangeHandler.addValueChangeHandler(object : ValueChangeHandler<MediaPlayingTimerStatus> {
            override fun onValueChange(event: ValueChangeEvent<MediaPlayingTimerStatus>) {
                // Only the first tick adds a handler, so the handler list changes once, in the
                // middle of a delivery.
                if (ticks.incrementAndGet() == 1) {
                    timer.statusChangeHandler.addValueChangeHandler(object : ValueChangeHandler<MediaPlayingTimerStatus> {
                        override fun onValueChange(event: ValueChangeEvent<MediaPlayingTimerStatus>) {}
                    })
                }
            }
        })

        timer.play()
        val deadline = System.currentTimeMillis() + 2000
        // The loop checks every 10 ms and gives up after 2 s, so a timer that stalls makes the
        // assertion fail instead of hanging the test.
        while (ticks.get() < 5 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertTrue("ticks: ${ticks.get()}", ticks.get() >= 5)
        timer.lifecycle.destroy()
    }
}
