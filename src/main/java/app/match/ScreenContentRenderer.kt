/*
 * Renders a single pager page through h, where p2 is the page index and p3 is the Composer.
 * caseIndex 0 and the else branch look up the composable at index p2 among the Tab or Section
 * entries' content and pass it an id. Case 1 shows ActionScreen with state as its callback. Case 2
 * shows a header title from a Page derived from p2 and the playlist items.
 */
package app.match

import androidx.compose.runtime.Composer
import app.entity.MatchStatus
import app.garremex.GarreMexUiEntity
import app.model.ScreenState
import app.pages.Page
import app.playlist.PlaylistWidgetData
import app.team.Section
import app.ui.ComposeHelpers
import app.ui.callbacks.Tab
import app.ui.screens.ScreenComposablesKt
import app.ui.text.TitleStyle

/**
 * caseIndex decides what state must be: 0 a GarreMexUiEntity, 1 a Function0, 2
 * PlaylistWidgetData, any other value a ScreenState.
 */
class ScreenContentRenderer(val caseIndex: Int, val state: Any?) : k20.n_2 {
    override fun h(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (caseIndex) {
            0 -> {
                val garreMexUiEntity = state as GarreMexUiEntity
                // Completed matches are shown by their final id, others by the active one
                val matchId = if (garreMexUiEntity.status == MatchStatus.COMPLETED) {
                    garreMexUiEntity.completedId
                } else {
                    garreMexUiEntity.activeId
                }
                // p2 must be below Tab.entries.size or the lookup throws, and the content list is
                // rebuilt on every call.
                Tab.entries.map { it.content }[p2 as Int].invoke(matchId, p3 as Composer, 0)
            }
            1 -> ScreenComposablesKt.ActionScreen(
                null,
                state as Function0<*>,
                p3 as Composer, 0, 1
            )
            2 -> {
                // The result may be null, in which case an empty title is shown.
                val page = x10.n_2.V(p2 as Int, (state as PlaylistWidgetData).items) as Page?
                ComposeHelpers.StyledText(
                    page?.header?.title ?: "",
                    androidx.compose.foundation.layout.c_2.c,
                    TitleStyle(),
                    null, null, null, false, false, false, 0.0f, null, null, null, null, null,
                    p3 as Composer, 48, 524280
                )
            }
            else -> {
                // As in case 0, p2 must be a valid index into Section.entries.
                Section.entries.map { it.content }[p2 as Int]
                    .invoke((state as ScreenState).details.id, p3 as Composer, 0)
            }
        }
        return Unit
    }

}
