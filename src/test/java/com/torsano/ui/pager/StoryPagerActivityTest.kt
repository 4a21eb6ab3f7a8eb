/*
 * Drives the story player through a mock server that serves five stories covering image, video,
 * quiz and poll pages. A data source for "top" loads these stories. A tap through
 * handleStoryClickFrom records a start intent, which the tests replay to build the player
 * activity. The tests then check the start position, the phone and tablet screens, how each page
 * kind moves on, how failed engagement units are dropped, and what the host's StorytellerDelegate
 * is told. The until helper advances the main looper's clock so page timers and loads progress.
 * The delegate is global and is cleared after each test.
 */
package com.torsano.ui.pager

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.ComponentActivity
import com.torsano.Storyteller
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.ui.list.StorytellerDelegate
import functions.ErrorAction
import functions.ValueCallback
import vl.StoryPagerAdapter
import com.torsano.domain.entities.StorytellerListViewStyle
import datasource.DataSourceRequest
import datasource.ScopeHandle
import di.ComponentHolder
import okio.Buffer
import okhttp3.mockwebserver.MockResponse
import org.junit.After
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
import testing.wav
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoryPagerActivityTest {
    /**
     * Serves stories s1 to s5 in that order. Poll pl1 and quiz qz1 are served in full. Quiz qz2
     * returns cut-off JSON and pl2 has no route, so both fail for s5. Only v1.wav has media bytes;
     * the image files get a 404.
     */
    @get:Rule
    val kit: StorytellerKit = StorytellerKit { request ->
        when (request.requestUrl?.encodedPath) {
            "/stories" -> MockResponse().setBody(
                """[{"id":"s1","title":"One","pages":[${page("p1")},${page("p2")}]},{"id":"s2","title":"Two","pages":[${page("q1", "triviaQuiz", unit = "triviaQuiz:qz1")},${page("p3")}]},""" +
                    """{"id":"s3","title":"Three","pages":[${page("v1", "video", "v1.wav")},${page("p4")}]},""" +
                    """{"id":"s4","title":"Four","pages":[${page("o1", "poll", unit = "poll:pl1")}]},""" +
                    """{"id":"s5","title":"Five","pages":[${page("o2", "poll", unit = "poll:pl2")},${page("q2", "triviaQuiz", unit = "triviaQuiz:qz2")},${page("p5")}]}]""",
            )
            "/polls/pl1" -> MockResponse().setBody(
                """{"backgroundUrl":"","backgroundVideoUrl":"","engagementUnitId":"pl1","question":"Who wins?","id":"pl1",""" +
                    """"answers":[{"imageUrl":null,"voteCount":0,"id":"a1","title":"Ireland"},{"imageUrl":null,"voteCount":0,"id":"a2","title":"Scotland"}]}""",
            )
            "/triviaQuizzes/qz1" -> MockResponse().setBody(
                """{"id":"qz1","engagementUnitId":"qz1","title":"Capitals","questions":[{"id":"qq1","duration":null,"question":"Capital of Ireland?",""" +
                    """"sortOrder":0,"answers":[{"id":"x1","isCorrect":true,"sortOrder":0,"answer":"Dublin"},{"id":"x2","isCorrect":false,"sortOrder":1,"answer":"Cork"}]}]}""",
            )
            "/triviaQuizzes/qz2" -> MockResponse().setBody("""{"id":"qz2","questions":[""")
            "/v1.wav" -> MockResponse().setBody(Buffer().write(wav()))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun page(id: String, type: String = "image", file: String = "$id.png", unit: String? = null) =
        """{"id":"$id","type":"$type","url":"${kit.server.url("/$file")}","showSwipeUpUi":false,"duration":1,"skippable":true""" +
            (unit?.split(":")?.let { (kind, unitId) -> ""","engagementUnit":{"unitType":"$kind","id":"$unitId","title":"$unitId"},"questionId":"qq1"""" } ?: "") + "}"

    /**
     * Created on first use inside a test, after the rule has run. JUnit makes a new test instance
     * per test, so each test gets its own source.
     */
    private val source by lazy {
        ComponentHolder.component().datasourceManager().createDataSource(DataSourceRequest("top"), ScopeHandle("test"))
    }

    /**
     * Tries up to 200 rounds. Each failed check sleeps 10 ms of real time for background threads,
     * then advances the main looper 50 ms, giving at most about 10 s of looper time. It never
     * throws on timeout, so the assertion after each call reports the failure.
     */
    private fun until(condition: () -> Boolean) {
        repeat(200) {
            if (!condition()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
    }

    /**
     * Reloads, waits for all five stories, and taps storyId from a throwaway activity. It asserts
     * which activity class was started, then builds that activity from the intent and idles it.
     * screen lets the tablet test expect StoryPagerActivityTablet.
     */
    private fun openPlayer(storyId: String, screen: Class<out StoryPagerActivity> = StoryPagerActivity::class.java): StoryPagerActivity {
        source.reload()
        until { source.storyRepository.stories.value.size == 5 }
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
        // The pager holds one item per story, and s2 is the second story, so it sits at index 1.
        assertEquals(5, player.pager.adapter?.itemCount)
        assertEquals(1, player.pager.currentItem)

        player.onBackPressed()
        // Runs the back handling posted to the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun onALargeScreenATappedStoryOpensTheTabletPlayerOnIt() {
        val player = openPlayer("s3", StoryPagerActivityTablet::class.java)
        // s3 is the third story, so it sits at index 2.
        assertEquals(2, player.pager.currentItem)
    }

    @Test
    fun anImagePageAdvancesToTheStorysNextPageThenToTheNextStory() {
        val player = openPlayer("s1")
        // storyStates is keyed by story id; getValue throws if s1 is missing.
        val story = source.storyRepository.storyStates.getValue("s1")
        assertEquals("p1", story.pageFlow.value.id)

        // Each page lasts 1, so p1's timer moves the story to p2. p2 is s1's last page, so its end
        // moves the pager to s2 and currentStory follows.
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
        // q1 is s2's first page, so the player opens on the quiz.
        assertEquals("q1", story.pageFlow.value.id)
        // The question is left unanswered: its clock ends the page.
        until { story.pageFlow.value.id == "p3" }
        assertEquals("p3", story.pageFlow.value.id)
    }

    @Test
    fun aPollPageMovesOnWhenItsTimeRunsOut() {
        openPlayer("s4")
        // s4 has only o1, so ending that page ends the story and moves to s5.
        assertEquals("o1", source.storyRepository.storyStates.getValue("s4").pageFlow.value.id)
        // No option is chosen: the poll's clock ends the page and the story.
        until { source.storyRepository.currentStory.value?.id == "s5" }
        assertEquals("s5", source.storyRepository.currentStory.value?.id)
    }

    /** The pager's page of the story at [position], once its page's options are shown. */
    private fun shown(player: StoryPagerActivity, position: Int): StoryPagerAdapter.Holder {
        // The pager's first child is cast to the RecyclerView that holds its pages.
        val list = player.pager.getChildAt(0) as RecyclerView
        // findViewHolderForAdapterPosition returns null until that position is laid out, hence the
        // nullable cast and the wait for the options to fill.
        fun holder() = list.findViewHolderForAdapterPosition(position) as StoryPagerAdapter.Holder?
        until { (holder()?.options?.childCount ?: 0) > 0 }
        return holder()!!
    }

    /**
     * Reads the options' children in order as TextViews; a child that isn't a TextView throws
     * ClassCastException.
     */
    private fun texts(options: ViewGroup) = (0 until options.childCount).map { (options.getChildAt(it) as TextView).text.toString() }

    @Test
    fun aStoryWhosePollAndQuizFailLoadsWithoutThemAndTheRowLoads() {
        source.reload()
        until { source.storyRepository.storyDisplayData.value.size == 5 }
        assertEquals(listOf("s1", "s2", "s3", "s4", "s5"), source.storyRepository.storyDisplayData.value.map { it.story.id })
        val pages = source.storyRepository.story("s5")!!.pages
        assertEquals(listOf("o2", "q2", "p5"), pages.map { it.id })
        assertEquals(listOf("", ""), listOf(pages[0].engagementData.poll.pollId, pages[1].engagementData.quiz.quizId))
    }

    /** What the host's delegate is told: each user activity of [types]. */
    private fun reported(vararg types: UserActivity.EventType) = mutableListOf<UserActivity>().also { kept ->
        Storyteller.storytellerDelegate = object : StorytellerDelegate {
            override fun configureWebView(webView: WebView, markAsSeenCallback: String, squareIcon: Bitmap) = Unit
            override fun getAd(requestInfo: StorytellerAdRequestInfo, adCallback: ValueCallback<StorytellerAd, Unit>, adLoadErrorCallback: ErrorAction<Unit>) = Unit
            override fun userNavigatedToApp(url: String) = Unit
            override fun onUserActivityOccurred(eventType: UserActivity.EventType, userActivity: UserActivity) {
                if (eventType in types) kept += userActivity
            }
        }
    }

    /**
     * The delegate lives on Storyteller globally, so it is cleared here to stop one test's
     * delegate from collecting the next test's events.
     */
    @After
    fun noDelegate() {
        Storyteller.storytellerDelegate = null
    }

    @Test
    fun aQuizPageShowsItsAnswersAndAPollPageItsOptionsFromTheBackendAndATapChoosesOneAndIsReported() {
        // Only quiz answers and poll votes are collected, so page and story events don't enter the
        // compared list.
        val reported = reported(UserActivity.EventType.QUIZ_QUESTION_ANSWER, UserActivity.EventType.VOTED_POLL)
        val player = openPlayer("s2")
        // s2 sits at position 1 and opens on q1, which shows qz1's answers in their sortOrder.
        val quiz = shown(player, 1).options
        assertEquals(listOf("Dublin", "Cork"), texts(quiz))
        quiz.getChildAt(0).performClick()
        // Tapping the first answer records x1 as the selected answer for question qq1 of qz1.
        assertEquals("x1", source.storyRepository.quizzes["qz1"]!!.questions.getValue("qq1").selectedAnswer.value)

        // Jumps to s4 at index 3 without animation; its only page, o1, shows pl1's answers.
        player.pager.setCurrentItem(3, false)
        val poll = shown(player, 3).options
        assertEquals(listOf("Ireland", "Scotland"), texts(poll))
        poll.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the second option marks only that option selected.
        assertEquals(listOf(false, true), (0..1).map { poll.getChildAt(it).isSelected })
        // Events arrive in tap order. The poll vote carries no trivia answer id, hence the null.
        assertEquals(
            listOf(Triple(UserActivity.EventType.QUIZ_QUESTION_ANSWER, "q1", "x1"), Triple(UserActivity.EventType.VOTED_POLL, "o1", null)),
            reported.map { Triple(it.type, it.pageId, it.triviaQuizAnswerId) },
        )
    }

    @Test
    fun aSharedPageIsReportedToTheHostsDelegate() {
        val shares = reported(UserActivity.EventType.SHARE_SUCCESS)
        val player = openPlayer("s4")
        // s4 sits at index 3, so the share button acts on its current page, o1.
        shown(player, 3).share.performClick()
        // The chooser tells the app chosen through the IntentSender it was handed.
        val chooser = shadowOf(player.application).nextStartedActivity.extras!!
        @Suppress("DEPRECATION")
        val chosen = chooser.keySet().map { chooser.get(it) }.filterIsInstance<IntentSender>().single()
        // Sending an intent with EXTRA_CHOSEN_COMPONENT mimics the user picking an app. The
        // package of that component is expected back as the share method.
        chosen.sendIntent(player, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.mail", "org.mail.Send")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one share is reported, carrying the story, the page and the chosen package.
        assertEquals(listOf(Triple("s4", "o1", "org.mail")), shares.map { Triple(it.storyId, it.pageId, it.shareMethod) })
    }
}
