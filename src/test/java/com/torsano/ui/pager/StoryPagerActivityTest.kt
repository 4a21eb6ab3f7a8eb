package com.torsano.ui.pager

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import datasource.DataSourceRequest
import datasource.ScopeHandle
import di.ComponentHolder
import okio.Buffer
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StorytellerKit
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoryPagerActivityTest {
    @get:Rule
    val kit: StorytellerKit = StorytellerKit { request ->
        when (request.requestUrl?.encodedPath) {
            "/stories" -> MockResponse().setBody(
                """[{"id":"s1","title":"One","pages":[${page("p1")},${page("p2")}]},{"id":"s2","title":"Two","pages":[${page("q1", "triviaQuiz")},${page("p3")}]},""" +
                    """{"id":"s3","title":"Three","pages":[${page("v1", "video", "v1.wav")},${page("p4")}]}]""",
            )
            "/v1.wav" -> MockResponse().setBody(Buffer().write(wav()))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun page(id: String, type: String = "image", file: String = "$id.png") =
        """{"id":"$id","type":"$type","url":"${kit.server.url("/$file")}","showSwipeUpUi":false,"duration":1,"skippable":true}"""

    /** One second of silence: a mono 16-bit 8 kHz WAV file. */
    private fun wav(): ByteArray {
        val dataSize = 16000
        val out = Buffer()
        out.writeUtf8("RIFF").writeIntLe(36 + dataSize).writeUtf8("WAVE")
        out.writeUtf8("fmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1).writeIntLe(8000).writeIntLe(16000)
            .writeShortLe(2).writeShortLe(16)
        out.writeUtf8("data").writeIntLe(dataSize).write(ByteArray(dataSize))
        return out.readByteArray()
    }

    private val source by lazy {
        ComponentHolder.component().datasourceManager().createDataSource(DataSourceRequest("top"), ScopeHandle("test"))
    }

    private fun until(condition: () -> Boolean) {
        repeat(200) {
            if (!condition()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
    }

    private fun openPlayer(storyId: String, screen: Class<out StoryPagerActivity> = StoryPagerActivity::class.java): StoryPagerActivity {
        source.reload()
        until { source.storyRepository.stories.value.size == 3 }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        source.handleStoryClickFrom(activity, storyId, Storyteller.globalUiThemeOrDefault(activity), StorytellerListViewStyle.AUTO, View(activity))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, started.component?.className)
        val player = Robolectric.buildActivity(screen, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return player
    }

    @Test
    fun aTappedStoryOpensThePlayerOnItAndBackClosesIt() {
        val player = openPlayer("s2")
        assertEquals(3, player.pager.adapter?.itemCount)
        assertEquals(1, player.pager.currentItem)

        player.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun onALargeScreenATappedStoryOpensTheTabletPlayerOnIt() {
        val player = openPlayer("s3", StoryPagerActivityTablet::class.java)
        assertEquals(2, player.pager.currentItem)
    }

    @Test
    fun anImagePageAdvancesToTheStorysNextPageThenToTheNextStory() {
        val player = openPlayer("s1")
        val story = source.storyRepository.storyStates.getValue("s1")
        assertEquals("p1", story.pageFlow.value.id)

        until { story.pageFlow.value.id == "p2" }
        assertEquals("p2", story.pageFlow.value.id)
        until { player.pager.currentItem == 1 }
        assertEquals(1, player.pager.currentItem)
        assertEquals("s2", source.storyRepository.currentStory.value?.id)
    }

    @Test
    fun aVideoPagePlaysItsVideoAndMovesOnAtItsEnd() {
        val player = openPlayer("s3")
        val story = source.storyRepository.storyStates.getValue("s3")
        assertEquals("v1", story.pageFlow.value.id)
        // Only the end of the page's video moves a video page on.
        until { story.pageFlow.value.id == "p4" }
        assertEquals("p4", story.pageFlow.value.id)
    }

    @Test
    fun aQuizPageMovesOnWhenItsTimeRunsOut() {
        openPlayer("s2")
        val story = source.storyRepository.storyStates.getValue("s2")
        assertEquals("q1", story.pageFlow.value.id)
        // The question is unanswered (no quiz data in the page): its clock ends the page.
        until { story.pageFlow.value.id == "p3" }
        assertEquals("p3", story.pageFlow.value.id)
    }
}
