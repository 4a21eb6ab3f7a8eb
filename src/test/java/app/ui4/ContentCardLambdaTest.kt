package app.ui4

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.card.ContentCardConfig
import app.content5.News
import app.garlevo.GarleVoConfig
import app.ui.config.HeroCardButtonConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The padded mode lays the content card out in its own constraint layout: the label, then the item's title and text. */
@RunWith(RobolectricTestRunner::class)
class ContentCardLambdaTest {

    @Test
    fun paddedModeShowsTheCard() {
        val news = News(1L, "", "2024-05-01", emptyList(), "Item title", "Item text", emptyList(), emptyList(), "item")
        val config = ContentCardConfig(
            HeroCardButtonConfig("", false, false, false, false, emptyList(), emptyList(), emptyList()),
            false, false, GarleVoConfig(), false, false, false, true, false, false, false, false,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, true,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ContentCardLambda(null, null, news, "card", "Label", config, 1).invoke(PaddingValues()) }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        assertEquals(listOf("Label", "Item title", "Item text"), nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
    }
}
