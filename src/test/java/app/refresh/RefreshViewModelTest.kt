/*
 * Checks RefreshViewModel's throttling of actions with a counting subclass whose every handled
 * action adds its value to the count and emits one event, so the state shows which actions ran.
 * The first action runs, one sent within 300 ms of the last is dropped, and one sent after a 310
 * ms pause runs again.
 */
package app.refresh

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefreshViewModelTest {

    private data class CountState(val count: Int) : UiState

    private class CountViewModel : RefreshViewModel<CountState, Int>() {
        override fun initialState() = CountState(0)

        override suspend fun handleAction(action: Int) {
            updateState { it.copy(count = it.count + action) }
            emit("handled $action")
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFirstActionRunsAndOnesWithinThreeHundredMillisOfTheLastAreDropped() {
        val viewModel = CountViewModel()
        idle()
        val event = runBlocking {
            // The collector is started before the action so it is already waiting when the event
            // is emitted.
            val next = async(Dispatchers.Unconfined) { viewModel.events.first() }
            viewModel.setAction(2)
            idle()
            next.await()
        }
        assertEquals(CountState(2), viewModel.stateFlow.value)
        assertEquals("handled 2", event)

        // Sent right after the first, so it falls inside the 300 ms window and is dropped.
        viewModel.setAction(5)
        idle()
        assertEquals(CountState(2), viewModel.state)
        // Waits past the 300 ms window so the next action is accepted.
        Thread.sleep(310)
        viewModel.setAction(1)
        idle()
        // 2 + 1 = 3; the dropped 5 left no trace.
        assertEquals(CountState(3), viewModel.state)
    }
}
