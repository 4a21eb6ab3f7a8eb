package app.widgets3

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.carousel.CarouselData
import app.state.Loaded
import app.nam.NamWidgetEntity
import app.navigation7.ItemMarker
import app.navigation7.Start
import app.result2.GenericError
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import components.SingletonComponent
import components.ViewModelBindings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tabscreen.ScreenDetailState

/**
 * An Explore tab as the app's view-model factory builds it: its start loads the tab's screen by the
 * screen query from the CMS address of the settings, and shows the widgets whose type the app knows.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetLoaderTest {
    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        server.start()
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("CMS", server.url("/cms").toString()).commit()
    }

    @After
    fun stop() = server.shutdown()

    private fun tab() = ViewModelBindings(SingletonComponent(app), ViewModelProvider.NewInstanceFactory())
        .create(ExploreTabFirstNamViewModel::class.java, MutableCreationExtras())

    /** Starts the tab and waits until its state is [loaded] (by default: no longer loading). */
    private fun startedTab(viewModel: ExploreTabFirstNamViewModel = tab(), loaded: (ScreenDetailState) -> Boolean = { !it.isLoading }): ScreenDetailState {
        viewModel.setAction(Start as ItemMarker)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (loaded(viewModel.state as ScreenDetailState)) return viewModel.state as ScreenDetailState
            Thread.sleep(10)
        }
        return viewModel.state as ScreenDetailState
    }

    @Test
    fun theTabShowsItsScreensWidgetsOfKnownTypes() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"screen":{"id":"p","identifier":"explore_tab_one","properties":null,"widgets":[
              {"id":"w1","identifier":"detailed-promo-carousel","version":1,"title":"Top",
               "properties":[{"label":null,"name":"title","type":"STRING","value":"Top stories"},
                             {"label":null,"name":"headerText","type":"STRING","value":"null"}]},
              {"id":"w2","identifier":"no-such-widget","version":1,"title":"Other","properties":[]},null]}}}"""
        ))

        val state = startedTab()

        val entity = NamWidgetEntity("Top", "detailed-promo-carousel", mapOf("title" to "Top stories"))
        // The carousel names no content, so it loads no items.
        assertEquals(ScreenDetailState(false, null, listOf(CarouselData(entity, Loaded(emptyList<Any>())))), state)
        val body = server.takeRequest().body.readUtf8()
        // The Prod page (no environment stored), the tab's route as the screen's identifier.
        assertTrue(body, body.contains(""""id":"7ec6a83d-8d8a-40fd-bc00-91a0cedb3e2f","identifier":"explore_tab_one""""))
    }

    @Test
    fun aFailedLoadShowsTheGenericError() {
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(ScreenDetailState(false, GenericError, emptyList()), startedTab())
    }

    @Test
    fun theTabsNextStartAfterAFailedLoadFetchesTheScreenAgain() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"screen":{"id":"p","identifier":"explore_tab_one","properties":null,"widgets":[
              {"id":"w1","identifier":"detailed-promo-carousel","version":1,"title":"Top","properties":[]}]}}}"""
        ))
        val viewModel = tab()
        assertEquals(GenericError, startedTab(viewModel).screen)

        // Coming back to the tab (not a forced refresh; past the 300 ms in which the view model
        // drops a repeated action) loads the screen that failed before.
        Thread.sleep(310)
        val state = startedTab(viewModel) { it.nestedWidgetFilters.isNotEmpty() }
        assertEquals(ScreenDetailState(false, null, listOf(CarouselData(NamWidgetEntity("Top", "detailed-promo-carousel", emptyMap()), Loaded(emptyList<Any>())))), state)
        assertEquals(2, server.requestCount)
    }
}
