package com.torsano.ui.list

import android.content.ContentProvider
import android.os.Looper
import androidx.activity.ComponentActivity
import com.torsano.ui.pager.ClipPagerActivity
import com.torsano.ui.pager.StorytellerClipsFragment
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
class StorytellerClipsRowViewTest {
    private val server = MockWebServer()

    private fun clip(id: String) =
        """{"id":"$id","playcardUrl":"","url":"","thumbnails":{},"description":"Clip $id","shareCountDisplay":"",""" +
            """"shareCount":0,"links":{"android":""},"categories":[],"duration":10,"clipCategories":[]}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl?.encodedPath == "/clips/top") MockResponse().setBody("""{"clips":[${clip("c1")},${clip("c2")}]}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("storyteller.api.url", server.url("/").toString())
        // The kit's content provider sets the kit up, as the system creates it before the app.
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
    fun rowLoadsItsCollectionsClipsAndATapOpensTheClipPagerOnTheClip() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val row = StorytellerClipsRowView(activity)
        activity.setContentView(row)
        row.configuration = StorytellerClipsView.ListConfiguration(collection = "top")

        repeat(100) {
            if (row.storyListAdapter.itemCount < 2) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("c1", "c2"), row.storyListAdapter.stories().map { it.id })

        row.measure(1080, 400)
        row.layout(0, 0, 1080, 400)
        row.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ClipPagerActivity::class.java.name, started.component?.className)
        assertEquals("c2", started.getStringExtra("extra_clip_id"))

        // The clip pager's clips fragment opens the tapped clip; back closes the player.
        val pager = Robolectric.buildActivity(ClipPagerActivity::class.java, started).setup().get()
        val clips = pager.supportFragmentManager.fragments.single() as StorytellerClipsFragment
        repeat(100) {
            if (clips.clipPagerFragment?.viewModel()?.clipState?.value?.id == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals("c2", clips.clipPagerFragment!!.viewModel().clipState.value.id)
        pager.onBackPressed()
        assertTrue(pager.isFinishing)
    }
}
