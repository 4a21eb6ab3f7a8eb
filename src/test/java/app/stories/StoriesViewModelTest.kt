package app.stories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.base.BaseStoriesViewModel.ViewState
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class StoriesViewModelTest {

    private val server = MockWebServer()
    private val store = ViewModelStore()

    @Before
    fun setUp() {
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        store.clear()
        StoriesRepositoryImpl.clearWidgetStories("row-1")
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun aRefreshedWidgetShowsTheServedStoriesAndTellsItsDelegate() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"totalItems":2,"result":[
                   {"id":"s1","title":"First","pages":[{"id":"p1"}]},
                   {"id":"s2","title":"Second","pages":[{"id":"p2"}]}]}"""
            )
        )
        val counts = mutableListOf<Int>()
        val delegate = object : MelneNexDelegate {
            override fun onDataLoadComplete(
                playerType: BlazePlayerType,
                sourceId: String?,
                itemsCount: Int,
                result: BlazeResult<Unit>,
            ) {
                synchronized(counts) { counts.add(itemsCount) }
            }
        }
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[StoriesViewModel::class.java]

        viewModel.bindWidget(
            "row-1", null, MelneNexLayout(1), null, BlazeDataSourceType.Labels("news"),
            BlazeCachingLevel(), delegate, false, null, null,
        )
        viewModel.refreshStories()

        val shown = withTimeout(10_000) {
            viewModel.state.first { it is ViewState.Success && it.stories.isNotEmpty() }
        } as ViewState.Success
        assertEquals(listOf("s1", "s2"), shown.stories.map { it.id })
        assertEquals(
            "/v1.3/Stories/Labels?ApiKey=key-1&labels=news&getOriginalQuality=false",
            server.takeRequest().path
        )
        // The delegate is told on the IO dispatcher, after the state shows the stories.
        val deadline = System.currentTimeMillis() + 5000
        while (synchronized(counts) { counts.lastOrNull() } != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertEquals(2, synchronized(counts) { counts.last() })
    }
}
