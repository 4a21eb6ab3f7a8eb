package items

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.card.ContentItemsCardConfig
import app.content5.News
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The items card: a given title replaces the item's, its description shows as the config says, a click runs the action. */
@RunWith(RobolectricTestRunner::class)
class TypeUtilsTest {

    @Test
    fun titleOverridesItemAndClickRunsAction() {
        val news = News(1L, "", "2024-05-01", emptyList(), "Item title", "Item text", emptyList(), emptyList(), "item")
        val config = ContentItemsCardConfig(
            leadImageRoundedCorners = false, displayLeadImage = false, displayDescription = true, displayTags = false,
            displayDate = false, cardBackgroundColorOverride = emptyList(), cardOutlineColorOverride = emptyList(),
            tagTextColorOverride = emptyList(), tagBackgroundColorOverride = emptyList(), textColorOverride = emptyList(),
            roundedCorners = true,
        )
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TypeUtils.itemsCard(null, news, "Headline", null, config, { clicks++ }, currentComposer, 0, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        assertEquals(listOf("Headline", "Item text"), nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }
}
