/*
 * Renders the Watch tab's first screen in a Robolectric activity. Its view model takes a widget
 * source lambda that emits one fixed widget, and the test reads the Compose semantics tree through
 * the nodes helper. Each test waits with await for a test tag to appear, checks the visible texts,
 * and then invokes the node's click action directly. It then checks the outcome: a navigation
 * event collected from the view model, or the intent the activity started.
 */
package watch

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import app.components.ComponentData
import app.content.ContentType
import app.content.card.ContentCardConfig
import app.content2.BannerData
import app.content5.Video2
import app.featuredvideo.FeaturedVideoCardConfig
import app.featuredvideo.FeaturedVideoPlaylistWidgetConfig
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.content5.News
import app.garlevo.GarleVoConfig
import app.nam.NamWidgetEntity
import app.navigation7.NavigationToContent
import app.ui.config.FeaturedVideoPlaylistButtonConfig
import app.ui.config.HeroCardButtonConfig
import app.video3.BlVideo
import com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel
import config.Environment
import dispatchers.DefaultDispatcherProvider
import featuredcontent.FeaturedContentWidgetConfig
import featuredcontent.FeaturedContentWidgetData
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import navigation.Destination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.nodes

/**
 * The Watch tab's first screen draws a loaded featured-content widget as its content card (a tap opens the content),
 * and a loaded featured video playlist as its videos (a tap on the selected one opens it in the video player).
 */
@RunWith(RobolectricTestRunner::class)
class WatchWidgetTest {

    @Test
    fun aFeaturedContentWidgetShowsItsCardAndOpensItsContent() {
        // The id 7 and two of these strings reappear in the assertions below.
        val news = News(7L, "", "2024-05-01", emptyList(), "Final tonight", "Team news", emptyList(), emptyList(), "final")
        val config = ContentCardConfig(
            HeroCardButtonConfig("", false, false, false, false, emptyList(), emptyList(), emptyList()),
            false, false, GarleVoConfig(), false, false, false, true, false, false, false, false,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, true,
        )
        // The entity supplies the heading Top story, and the data's first argument, news-7, is the
        // tag the card is found by.
        val widget = ComponentData(
            NamWidgetEntity("Top story", "featured-content", emptyMap()),
            FeaturedContentWidgetData("news-7", news, FeaturedContentWidgetConfig(emptyList<Any>(), config), "", ""),
        )
        // The second argument returns a flow of this one widget whatever its three inputs are; the
        // third always answers Prod.
        val model = WatchTabFirstNamViewModel(DefaultDispatcherProvider(), { _, _, _ -> flowOf(listOf(widget)) }, { Environment.Prod })
        val events = mutableListOf<Any?>()
        // Collects on the view model's own scope, so events sent after the click are recorded.
        model.viewModelScope.launch { model.events.collect { events += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WatchComposables.WatchTabFirst(model, currentComposer, 0) }

        await { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "news-7" } }
        val texts = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Texts come in tree order: the heading first, then the card's strings.
        assertEquals(listOf("Top story", "Final tonight", "Team news"), texts)

        Thread.sleep(350) // the view model drops an action within 300 ms of the last one
        val card = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "news-7" }
        // Runs the click handler directly rather than dispatching a touch.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        await { events.isNotEmpty() }
        // The article's id 7 and its content type are what the tap sends.
        assertEquals(listOf(NavigationToContent(7L, ContentType.ArticleContent)), events)
    }

    @Test
    fun aFeaturedVideoPlaylistShowsItsVideosAndItsSelectedOneOpensInThePlayer() {
        // Each video carries the videos-final tag, which appears again in the opened video's
        // extra.
        fun video(id: Long, title: String) = Video2(id, 60, "", "2024-05-01", listOf("videos-final"), title, "", emptyList(), emptyList(), "v$id")
        val button = FeaturedVideoPlaylistButtonConfig("", false, false, false, false, emptyList(), emptyList(), emptyList())
        val card = FeaturedVideoCardConfig(
            false, false, false, true, emptyList(), button, false, false, false, true, false, false, false,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        )
        // The playlist id 42 ends up in the started intent, next to the tapped video's id 7.
        val playlist = FeaturedVideoPlaylistWidgetData(
            42L, listOf(video(7L, "Final highlights"), video(8L, "Semi-final highlights")), emptyList(),
            FeaturedVideoPlaylistWidgetConfig(false, card), "", "",
        )
        // Here the playlist comes as banner data, and only the video titles appear as texts, not
        // the heading.
        val widget = BannerData(NamWidgetEntity("Featured videos", "", emptyMap()), playlist)
        val model = WatchTabFirstNamViewModel(DefaultDispatcherProvider(), { _, _, _ -> flowOf(listOf(widget)) }, { Environment.Prod })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WatchComposables.WatchTabFirst(model, currentComposer, 0) }

        // The first video's tile is tagged playlist_video_0, counting from zero.
        await { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "playlist_video_0" } }
        val texts = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(listOf("Final highlights", "Semi-final highlights"), texts)

        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "playlist_video_0" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var started: android.content.Intent? = null
        // Polls until the activity has started another one, keeping that intent.
        await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity", started!!.component!!.className)
        // The extra is keyed by the Destination class name and holds the video id, the playlist id
        // and the tags.
        assertEquals(BlVideo(7L, 42L, listOf("videos-final")), started!!.getParcelableExtra<BlVideo>(Destination::class.java.name))
    }
}
