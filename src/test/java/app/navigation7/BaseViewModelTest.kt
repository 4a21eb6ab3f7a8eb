/*
 * Tests BaseViewModel through a small subclass whose screen state is a data class holding the
 * widget list and the last ResultState, with the loader passed in per test. One test checks that
 * Start asks the loader for the Splash request's route, and that a flow which throws ends as
 * GenericError in the state. The other checks that a header-button click comes out of the events
 * flow as an external-browser navigation. Each test idles the main looper and waits 310 ms before
 * acting, past the window in which the view model drops actions.
 */
package app.navigation7

import android.os.Looper
import app.nam.BaseData
import app.result2.GenericError
import app.result2.ResultState
import base.PropertyParser
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * A data class, so assertEquals compares widgets and error by value.
     */
    private data class WidgetsState(val widgets: List<BaseData>, val error: ResultState?) : ItemSource {
        override fun getItems(): List<BaseData> = widgets
    }

    /**
     * Fixed Splash request, no filters, filters passed through unchanged and no screen actions, so
     * only loading and event mapping are exercised.
     */
    private class WidgetsViewModel(
        loader: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    ) : BaseViewModel(DefaultDispatcherProvider(), loader, { Environment.Staging }) {
        override fun initialState(): ItemSource = WidgetsState(emptyList(), null)
        override fun getRequest(): PropertyParser = app.screens.Splash.INSTANCE
        override fun getFilters(): List<BaseData> = emptyList()
        // The cast holds because initialState and buildScreenWithFilters in this subclass only
        // ever produce WidgetsState. buildScreen keeps the current widgets and replaces only
        // error.
        override fun buildScreen(result: ResultState?): ItemSource = (state as WidgetsState).copy(error = result)
        override suspend fun handleScreenAction(action: ItemMarker) {}
        override fun transformFilter(filter: BaseData): BaseData = filter
        override fun buildScreenWithFilters(newWidgetList: List<BaseData>, result: ResultState?): ItemSource =
            WidgetsState(newWidgetList, result)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 200 rounds of idling plus a 10 ms sleep, about 2 s. It returns without failing, so the
     * assertions that follow report a timeout.
     */
    private fun awaitState(viewModel: BaseViewModel, done: (ItemSource) -> Boolean) {
        repeat(200) {
            idle()
            if (done(viewModel.state)) return
            Thread.sleep(10)
        }
    }

    @Test
    fun startLoadsTheScreensWidgetsAndAFailureBuildsTheErrorScreen() {
        val asked = mutableListOf<String>()
        // Records each request's route so the test can check which screen was loaded, and answers
        // with no widgets.
        val viewModel = WidgetsViewModel { screen, _, _ ->
            asked += screen.route
            flowOf(emptyList())
        }
        idle()
        Thread.sleep(310)
        viewModel.setAction(Start)
        awaitState(viewModel) { asked.isNotEmpty() }
        assertEquals(listOf("splash"), asked)
        assertEquals(WidgetsState(emptyList(), null), viewModel.state)

        // A flow that throws when collected plays the part of a failed load.
        val failing = WidgetsViewModel { _, _, _ -> flow { throw IllegalStateException("down") } }
        idle()
        Thread.sleep(310)
        failing.setAction(Start)
        awaitState(failing) { (it as WidgetsState).error != null }
        assertEquals(GenericError, (failing.state as WidgetsState).error)
    }

    @Test
    fun clicksBecomeNavigationEvents() {
        val viewModel = WidgetsViewModel { _, _, _ -> flowOf(emptyList()) }
        idle()
        Thread.sleep(310)
        // With Dispatchers.Unconfined the async body runs at once on this thread up to its first
        // suspension, so collection of events has begun before setAction is called.
        val event = runBlocking {
            val next = async(Dispatchers.Unconfined) { viewModel.events.first() }
            viewModel.setAction(ClickHeaderButton("https://example.org/tickets", isExternal = true))
            // Runs the main-looper work the action posted before the test awaits the event.
            idle()
            next.await()
        }
        assertEquals(NavigationToExternalWebBrowser("https://example.org/tickets"), event)
    }
}
