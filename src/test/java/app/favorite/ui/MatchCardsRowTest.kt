package app.favorite.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.entity.MatchStatus
import app.theme.AppTheme
import matchdata.MatchInfoCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The favourite team's match cards: what each card shows, and what a click hands on. */
@RunWith(RobolectricTestRunner::class)
class MatchCardsRowTest {

    private fun show(vararg cards: MatchInfoCard, onCardClick: (Any?, Any?, Any?, Any?) -> Unit = { _, _, _, _ -> }): List<SemanticsNode> {
        val row = LazyRowContentLambda(arrayListOf(*cards), "fra", false, emptyList<Any>(), mutableIntStateOf(0), onCardClick)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme(false) { LazyRow { row(this) } } }
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
    }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun cardsShowScoreOrKickOffAndClickHandsOnTheMatch() {
        val played = MatchInfoCard(id = "7", tournamentId = "t1", homeTeamId = "fra", homeTeamAbbr = "FRA",
            awayTeamId = "nzl", awayTeamAbbr = "NZL", matchScore = listOf(27, 13), kickoffTime = "21:15",
            kickoffDate = "Fri 8 Sep", matchStatus = MatchStatus.COMPLETED, matchHighlightsReference = "h7")
        val clicks = mutableListOf<List<Any?>>()
        val nodes = show(played) { a, b, c, d -> clicks += listOf(a, b, c, d) }
        assertEquals(listOf("FRA", "27 - 13", "NZL", "N/A · Fri 8 Sep"), texts(nodes))
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(listOf<Any?>("7", "t1", false, "h7")), clicks)

        val upcoming = played.copy(matchScore = emptyList(), matchStatus = MatchStatus.UPCOMING)
        assertEquals(listOf("FRA", "21:15", "NZL", "N/A · Fri 8 Sep"), texts(show(upcoming)))
    }
}
