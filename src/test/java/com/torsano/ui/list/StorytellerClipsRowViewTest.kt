/*
 * Checks that StorytellerClipsRowView loads a collection's clips from the kit's mock server. The
 * collection can come from a layout attribute or from a configuration set in code. The second test
 * also checks that tapping a clip starts ClipPagerActivity on that clip. It then builds the pager
 * from the captured intent and follows it into StorytellerClipsFragment, checking the clip shown,
 * the request for its media and back handling. The handler serves the two-clip listing and c2's
 * wav bytes; every other path gets a 404.
 */
package com.torsano.ui.list

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.telvidor.main.R
import com.torsano.ui.pager.ClipPagerActivity
import com.torsano.ui.pager.StorytellerClipsFragment
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StorytellerKit
import testing.await
import testing.wav

@RunWith(RobolectricTestRunner::class)
class StorytellerClipsRowViewTest {
    /**
     * Builds one clip's JSON. Its url points at the kit's server, so playing the clip shows up as
     * a request for "/<id>.wav". Its description reads "Clip <id>", which the second test searches
     * the view for. Fields the tests don't use are left empty or zero.
     */
    private fun clip(id: String) =
        """{"id":"$id","playcardUrl":"","url":"${kit.server.url("/$id.wav")}","thumbnails":{},"description":"Clip $id","shareCountDisplay":"",""" +
            """"shareCount":0,"links":{"android":""},"categories":[],"duration":10,"clipCategories":[]}"""

    /**
     * The handler routes by encoded path. "/clips/top" lists c1 then c2 in that order, and
     * "/c2.wav" returns the bytes from wav(). Anything else, c1's media included, gets a 404.
     */
    @get:Rule
    val kit: StorytellerKit = StorytellerKit { request ->
        when (request.requestUrl?.encodedPath) {
            "/clips/top" -> MockResponse().setBody("""{"clips":[${clip("c1")},${clip("c2")}]}""")
            "/c2.wav" -> MockResponse().setBody(Buffer().write(wav()))
            else -> MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun aRowGivenItsCollectionInItsLayoutLoadsThatCollection() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The attribute set carries only storytellerCollection = "top", so the row must read it
        // during construction to load the listing.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.storytellerCollection, "top").build()
        val row = StorytellerClipsRowView(activity, attrs)
        activity.setContentView(row)

        // Loading is asynchronous, so the test polls until both clips reach the adapter before
        // asserting their order.
        await { row.storyListAdapter.itemCount >= 2 }
        assertEquals("top", row.collection)
        assertEquals(listOf("c1", "c2"), row.storyListAdapter.stories().map { it.id })
    }

    @Test
    fun rowLoadsItsCollectionsClipsAndATapOpensTheClipPagerOnTheClip() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val row = StorytellerClipsRowView(activity)
        activity.setContentView(row)
        // This row has no layout attribute, so setting the configuration after the view is
        // attached is what starts the load.
        row.configuration = StorytellerClipsView.ListConfiguration(collection = "top")

        await { row.storyListAdapter.itemCount >= 2 }
        assertEquals(listOf("c1", "c2"), row.storyListAdapter.stories().map { it.id })

        // Measures and lays out with fixed sizes so the row has children to click. The assertions
        // below expect child 1 to open c2.
        row.measure(1080, 400)
        row.layout(0, 0, 1080, 400)
        row.getChildAt(1).performClick()
        // Runs the click work posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records started activities instead of launching them, so the intent is
        // replayed below to build the pager.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ClipPagerActivity::class.java.name, started.component?.className)
        assertEquals("c2", started.getStringExtra("extra_clip_id"))

        // The clip pager's clips fragment opens the tapped clip, shows its description and plays
        // its video; back closes the player.
        val pager = Robolectric.buildActivity(ClipPagerActivity::class.java, started).setup().get()
        val clips = pager.supportFragmentManager.fragments.single() as StorytellerClipsFragment
        // The clip state fills asynchronously, so the test waits until the pager's view model
        // reports an id before checking it.
        await { clips.clipPagerFragment?.viewModel()?.clipState?.value?.id != null }
        assertEquals("c2", clips.clipPagerFragment!!.viewModel().clipState.value.id)
        // Collects the views whose text matches the description. Exactly one means the description
        // is shown once.
        val shown = ArrayList<View>().also { clips.clipPagerFragment!!.requireView().findViewsWithText(it, "Clip c2", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, shown.size)
        // takeRequest returns null after 5 seconds with nothing queued, which ends the sequence.
        // any stops at the first "/c2.wav" request, so earlier requests such as the listing are
        // passed over.
        assertTrue(generateSequence { kit.server.takeRequest(5, TimeUnit.SECONDS) }.any { it.path == "/c2.wav" })
        pager.onBackPressed()
        assertTrue(pager.isFinishing)
    }
}
