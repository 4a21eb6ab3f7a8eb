/*
 * Renders the match-centre header for one match in three statuses and reads back, through the
 * Compose semantics tree, every text it shows in tree order. The helpers build a fixed FRA v NZL
 * match at 21-14 with a 10-7 half-time score and isHalfTime set, so only the status varies between
 * the asserts. header composes into a new activity and idles the main looper so composition runs.
 * It then walks from the unmerged root, so texts inside merged nodes are still listed one by one.
 */
package app.ui.host

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dispatch4.GarreMexState
import app.dispatch4.MatchEvent
import app.entity.MatchStatus
import app.garremex.GarreMexTeamUiEntity
import app.garremex.GarreMexUiEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarreMexContentTest {

    /**
     * The abbreviation fills the first, third and fourth fields; the other strings are empty and
     * the numbers zero.
     */
    private fun team(abbr: String) = GarreMexTeamUiEntity(abbr, "", abbr, abbr, "", "", 0, 0)

    private fun state(status: MatchStatus) = GarreMexState(
        isLoading = false,
        error = null,
        match = GarreMexUiEntity(teams = listOf(team("FRA"), team("NZL")), scores = listOf(21, 14), status = status),
        ranking = emptyList(),
        halfTimeScore = listOf(MatchEvent(10), MatchEvent(7)),
        isHalfTime = true,
        favoritePair = null to null,
    )

    /** The texts the match-centre header (kind 1 with its flag set) shows, in order. */
    private fun header(state: GarreMexState): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // GarreMexContent(state, 1, true) returns a composable lambda, which is invoked directly
        // with the current composer.
        activity.setContent { GarreMexContent(state, 1, true).invoke(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        // The content frame's first child is the ComposeView that setContent added; its first
        // child is the view root that owns the semantics.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        walk((composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    @Test
    fun matchCentreHeaderShowsBothBadgesAroundTheScoreAndTheMatchsState() {
        // The header's row is the compact one: a live match shows no half-time score beside its label.
        // Each badge is the team block: its flag letters, its name and the (empty) ranking label.
        assertEquals(listOf("F", "FRA", "", "21 - 14", "Live", "N", "NZL", ""), header(state(MatchStatus.LIVE)))
        // COMPLETED shows the half-time label HT 10 - 7 built from the two MatchEvent values,
        // where LIVE shows Live and POSTPONED its name in capitals.
        assertEquals(listOf("F", "FRA", "", "21 - 14", "HT 10 - 7", "N", "NZL", ""), header(state(MatchStatus.COMPLETED)))
        assertEquals(listOf("F", "FRA", "", "21 - 14", "POSTPONED", "N", "NZL", ""), header(state(MatchStatus.POSTPONED)))
    }
}
