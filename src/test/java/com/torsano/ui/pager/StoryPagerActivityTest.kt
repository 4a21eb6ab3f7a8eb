package com.torsano.ui.pager

import android.content.ContentProvider
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import datasource.DataSourceRequest
import datasource.ScopeHandle
import di.ComponentHolder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoryPagerActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl?.encodedPath == "/stories") MockResponse().setBody("""[{"id":"s1","title":"One"},{"id":"s2","title":"Two"}]""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("storyteller.api.url", server.url("/").toString())
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("com.torsano.device.contentprovider.StorytellerContentProvider") as Class<ContentProvider>
        Robolectric.buildContentProvider(provider).create()
    }

    @After
    fun tearDown() {
        System.clearProperty("storyteller.api.url")
        server.shutdown()
    }

    @Test
    fun aTappedStoryOpensThePlayerOnItAndBackClosesIt() {
        val source = ComponentHolder.component().datasourceManager().createDataSource(DataSourceRequest("top"), ScopeHandle("test"))
        source.reload()
        repeat(100) {
            if (source.storyRepository.stories.value.size < 2) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        source.handleStoryClickFrom(activity, "s2", Storyteller.globalUiThemeOrDefault(activity), StorytellerListViewStyle.AUTO, View(activity))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoryPagerActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(StoryPagerActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, player.pager.adapter?.itemCount)
        assertEquals(1, player.pager.currentItem)

        player.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isFinishing)
    }
}
