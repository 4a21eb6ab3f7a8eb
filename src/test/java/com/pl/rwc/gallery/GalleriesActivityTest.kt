/*
 * Serves GalleriesActivity from the server it inherits from RwcApiTest: the photo playlist list
 * gives three galleries with cover URLs on the same server, and playlist 2 gives four photos. Any
 * other request gets a 404. The test waits for the index, checks that gallery 1 is featured and
 * the others are covers, taps gallery 2 and checks the opened gallery's title, count and image
 * URLs.
 */
package com.pl.rwc.gallery

import com.pl.rwc.gallery.index.GalleriesIndexFragment
import com.pl.rwc.gallery.landing.GalleriesLandingFragment
import testing.shows
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import covers.GalleryCoverItem
import featured.FeaturedGalleryItem
import images.GalleryImageItem
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.await

/**
 * The galleries activity opens on the index: the photo playlists from the content API, the first one
 * featured; a tapped gallery opens its images.
 */
@RunWith(RobolectricTestRunner::class)
class GalleriesActivityTest : RwcApiTest() {

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Exact path of playlist 2, the gallery the test opens.
                if (url.encodedPath == "/content/telvidor/PLAYLIST/en/2") {
                    return MockResponse().setBody(
                        """{"id":2,"title":"Gallery 2","related":[],"pageInfo":null,"items":[${(1..4).joinToString(",") {
                            """{"id":$it,"type":"PHOTO","response":{"id":$it,"type":"PHOTO","imageUrl":"${server.url("/p$it.jpg")}","related":[]}}"""
                        }}]}"""
                    )
                }
                // The list is only served with playlistTypeRestriction=PHOTO.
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
    }

    @Test
    fun indexShowsGalleriesAndOpensOne() {
        val activity = Robolectric.buildActivity(GalleriesActivity::class.java).setup().get()
        assertTrue(activity.shows<GalleriesIndexFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GroupAdapter<*>
        await { adapter.itemCount > 0 }
        // Three items: one featured gallery and two covers.
        assertEquals(3, adapter.itemCount)
        val featured = adapter.getItem(0) as FeaturedGalleryItem
        assertEquals("Gallery 1", featured.gallery.title)
        assertTrue(featured.gallery.coverImageUrl!!.endsWith("/1.jpg"))
        assertEquals(listOf("Gallery 2", "Gallery 3"), (1..2).map { (adapter.getItem(it) as GalleryCoverItem).gallery.title })
        list.measure(0, 0)
        // A fixed layout creates the view holder for position 1, which the click below needs.
        list.layout(0, 0, 1080, 4000)
        val cover = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Gallery 2", cover.requireViewById<TextView>(R.id.tvGalleryTitle).text)

        cover.performClick()
        // The image count appears once the gallery has loaded.
        await { activity.findViewById<TextView>(R.id.imageCount)?.text?.isNotEmpty() == true }
        assertTrue(activity.shows<GalleriesLandingFragment>())
        assertEquals("Gallery 2", activity.requireViewById<TextView>(R.id.title).text)
        // Four photos give "4 images".
        assertEquals("4 images", activity.requireViewById<TextView>(R.id.imageCount).text.toString())
        val images = activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter as GroupAdapter<*>
        // After the navigation this id finds the image list, whose URLs are expected in the
        // answer's order.
        assertEquals((1..4).map { server.url("/p$it.jpg").toString() }, (0 until images.itemCount).map { (images.getItem(it) as GalleryImageItem).imageUrl })
    }
}
