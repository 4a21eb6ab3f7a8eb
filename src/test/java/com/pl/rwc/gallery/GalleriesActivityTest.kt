package com.pl.rwc.gallery

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import covers.GalleryCoverItem
import featured.FeaturedGalleryItem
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

/** The galleries activity opens on the index: the photo playlists from the content API, the first one featured. */
@RunWith(RobolectricTestRunner::class)
class GalleriesActivityTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (url.encodedPath != "/content/telvidor/PLAYLIST/en" || url.queryParameter("playlistTypeRestriction") != "PHOTO") {
                    return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(
                    """{"pageInfo":null,"content":[${(1..3).joinToString(",") {
                        """{"id":$it,"title":"Gallery $it","related":[],"pageInfo":null,"coverItem":{"id":${it + 10},"type":"PHOTO","imageUrl":"${server.url("/$it.jpg")}","related":[]}}"""
                    }}]}"""
                )
            }
        }
        server.start()
        System.setProperty("rwc.api.url", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("rwc.api.url")
        server.shutdown()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun indexShowsGalleriesWithTheFirstFeatured() {
        val activity = Robolectric.buildActivity(GalleriesActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GroupAdapter<*>
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.itemCount > 0) return@repeat
            Thread.sleep(20)
        }
        assertEquals(3, adapter.itemCount)
        val featured = adapter.getItem(0) as FeaturedGalleryItem
        assertEquals("Gallery 1", featured.gallery.title)
        assertTrue(featured.gallery.coverImageUrl!!.endsWith("/1.jpg"))
        assertEquals(listOf("Gallery 2", "Gallery 3"), (1..2).map { (adapter.getItem(it) as GalleryCoverItem).gallery.title })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals("Gallery 2", list.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<TextView>(R.id.tvGalleryTitle).text)
    }
}
