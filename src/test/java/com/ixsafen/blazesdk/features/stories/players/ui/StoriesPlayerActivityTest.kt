/*
 * Checks the stories player as reached from a stories row widget. open serves two stories from a
 * local MockWebServer, taps the first row and builds the player from the recorded intent. The
 * tests then drive pages, taps, the sheet callback and an interaction answer. Every player
 * controller is kept so tearDown can stop it before the repository's widget stories and page
 * statuses are cleared.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.stories.player.StoryPlayerViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sdk.BlazeSdkHolder
import testing.await
import interactions.InteractionsRepository
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class StoriesPlayerActivityTest {

    private val server = MockWebServer()
    /**
     * The delegate records here each item count it is told of; the list is thread-safe for the
     * awaits that read it.
     */
    private val loaded = CopyOnWriteArrayList<Int>()
    /**
     * These are the controllers of the players open has built, so tearDown can pause, stop and
     * destroy each one.
     */
    private val players = CopyOnWriteArrayList<ActivityController<StoriesPlayerActivity>>()
    private val delegate = object : MelneNexDelegate {
        override fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>) {
            loaded += itemsCount
        }
    }

    @After
    fun tearDown() {
        // A player left open plays on and marks its next pages seen after the statuses are cleared.
        players.forEach { it.pause().stop().destroy() }
        // Drops the stories the repository keeps for row-1, the widget id open uses.
        StoriesRepositoryImpl.clearWidgetStories("row-1")
        // Clearing the statuses is a suspend call, so it runs blocking on the IO dispatcher.
        runBlocking(Dispatchers.IO) { StoriesRepositoryImpl.clearAllStoryPageStatuses() }
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    /**
     * Builds one page's JSON. interaction is inserted as raw JSON, the null literal by default,
     * and the base layer's image is served from /<id>.png on the server.
     */
    private fun page(id: String, duration: String, interaction: String = "null") =
        """{"id":"$id","duration":$duration,"interaction":$interaction,"baseLayer":{"type":"IMAGE","layerGroup":{"items":[{"url":"${server.url("/$id.png")}"}]}}}"""

    /**
     * duration applies to every page, interaction only to p1, and story is raw JSON put before
     * each story's pages field, so it must end with a comma.
     */
    private fun open(duration: String, interaction: String = "null", story: String = ""): StoriesPlayerActivity {
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
        // The reply lists story s1 with pages p1 and p2, and story s2 with page p3.
        server.enqueue(MockResponse().setBody("""{"totalItems":2,"result":[
            {"id":"s1","title":"First",$story"pages":[${page("p1", duration, interaction)},${page("p2", duration)}]},
            {"id":"s2","title":"Second",$story"pages":[${page("p3", duration)}]}]}"""))
        // The stories widget's row lists the served stories; a tap on the first opens the player at it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = BlazeStoriesWidgetRowView(host)
        // row-1 is the widget id that tearDown and getStories use, and delegate receives the data
        // load reports.
        widget.initWidget(
            MelneNexLayout(itemsInRowCountVertical = 1), BlazeStoryPlayerStyle(), BlazeDataSourceType.Labels("news"),
            BlazeCachingLevel(), "row-1", null, delegate, false, emptyMap<Any, Any>(), null,
        )
        host.setContentView(widget)
        val list = widget.widgetRecyclerView
        // The rows load asynchronously, so the tap waits until the first row is laid out.
        await { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The controller is set up through resume and kept for tearDown.
        return Robolectric.buildActivity(StoriesPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { players += it }.get()
    }

    /**
     * The pager's first child is the RecyclerView holding its pages. The holder at the current
     * item is the shown story, or null until it is laid out.
     */
    private fun holder(activity: StoriesPlayerActivity): StoryPlayerViewHolder? {
        val pager = activity.p!!.binding.viewPager
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as StoryPlayerViewHolder?
    }

    @Test
    fun aPageThatEndsMovesTheStoryOnToItsNextPage() {
        // Pages of 0.3 end almost at once, so p1 gives way to p2 with no input.
        val activity = open("0.3")
        await { holder(activity)?.currentStory?.itemId == "p2" }
        assertEquals("p2", holder(activity)?.currentStory?.itemId)
    }

    @Test
    fun thePlayerShowsTheWidgetsFirstStoryPlaysTheNextPagePausesGoesBackAndCloses() {
        val activity = open("5.0")
        fun holder() = holder(activity)
        // The widget's delegate is told how many stories it shows.
        await { loaded.lastOrNull() == 2 }
        assertEquals(2, loaded.last())
        await { holder()?.currentStory?.itemId == "p1" }
        // The player opens on the story that was tapped.
        assertEquals("s1", holder()?.storyGroup?.playlistId)
        assertEquals("p1", holder()?.currentStory?.itemId)

        // The holder's listener moves the story on to its next page, just as a page ending would.
        holder()!!.listener.onNext()
        await { holder()?.currentStory?.itemId == "p2" }
        assertEquals("p2", holder()?.currentStory?.itemId)

        // A finger down on the page pauses it; a quick tap let go at its left edge resumes and
        // goes back to the previous page.
        val area = holder()!!.binding.storyPrevNextArea
        val down = SystemClock.uptimeMillis()
        // The touch lands at x 1, the left edge of the area.
        area.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 10f, 0))
        assertTrue(activity.p!!.viewModel.isPlaybackPaused)
        // The finger is lifted 100 ms later at the same point, which counts as a quick tap.
        area.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 1f, 10f, 0))
        assertFalse(activity.p!!.viewModel.isPlaybackPaused)
        await { holder()?.currentStory?.itemId == "p1" }
        assertEquals("p1", holder()?.currentStory?.itemId)

        // While the pager's sheet is dragged (its behaviour's callback told so), the overlay takes
        // the player's other taps; settled open again, it goes.
        val view = activity.p!!
        val overlay = view.binding.blazeStoriesBlockUserInteraction
        // The callback is called directly, as the sheet's behaviour would call it while it is
        // dragged.
        view.bottomSheetCallback.onStateChanged(view.binding.viewPager, BottomSheetBehavior.STATE_DRAGGING)
        await { overlay.visibility == View.VISIBLE }
        // A click listener on the overlay makes it take the taps meant for the player.
        assertTrue(overlay.hasOnClickListeners())
        view.bottomSheetCallback.onStateChanged(view.binding.viewPager, BottomSheetBehavior.STATE_EXPANDED)
        await { overlay.visibility == View.GONE }
        assertEquals(View.GONE, overlay.visibility)

        // The story's close button finishes the player activity.
        holder()!!.binding.storyClose.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAnswerToAPagesInteractionIsKeptOnThePageAndTracked() {
        val answers = CopyOnWriteArrayList<AnalyticsEvent>()
        // Collecting starts on Unconfined before the player opens, so no answer event emitted
        // later is missed; only INTERACTION_ANSWER events are kept.
        val tracking = CoroutineScope(Dispatchers.Unconfined).launch {
            BaseMomentsViewModel.analyticsEvents.collect { if (it.actionName == EventActionName.INTERACTION_ANSWER) answers.add(it) }
        }
        // p1 carries poll q1, whose page is served from the local server, and each story gets the
        // extra fields its parsing needs.
        val activity = open(
            "30.0",
            """{"id":"q1","type":"poll","htmlUrl":"${server.url("/q1.html")}","initData":"{}","designOverrides":"{}"},
            "thumbnail":{},"pageType":"CONTENT","cta":{"actionHandleType":"WEB","text":"","url":"","backgroundColor":"#000000","textColor":"#FFFFFF"}""",
            """"createTime":"2024-01-01T00:00:00Z","thumbnails":[],"entities":{},""",
        )
        await { holder(activity)?.currentStory?.itemId == "p1" }

        // The poll's page hands its answer over the JS bridge.
        holder(activity)!!.htmlInteractionView.postResponse("""{"userResponse":"yes"}""")
        // The answer event arrives asynchronously; collecting stops once it has come, so the
        // collector does not outlive the test.
        await { answers.isNotEmpty() }
        tracking.cancel()
        // Exactly one answer event is tracked, and it belongs to q1.
        assertEquals("q1", answers.single().interaction?.interactiveId)
        // The answer is also stored on the first page of the first story the repository keeps for
        // row-1.
        assertEquals("yes", StoriesRepositoryImpl.getStories("row-1")[0].pages[0].interaction?.userAnswer)
        // Stored interactions are cleared so a later test does not see this answer.
        runBlocking(Dispatchers.IO) { InteractionsRepository.clearAllInteractions() }
    }
}
