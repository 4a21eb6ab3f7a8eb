/*
 * Bundles one of several composable calls into a single two-argument invoker. The constructor
 * stores a selector, a flag and two captured values, and invoke switches on the selector. Each
 * branch casts the captures back to the types it expects and calls the matching composable with
 * the supplied Composer. The captures are immutable, so an instance always replays the same call
 * with the same arguments. The selector chosen at construction must agree with the capture types,
 * because a mismatch only shows up as a ClassCastException when invoke runs.
 */
package unnamed

import app.actions.ViewModelEventDispatcher
import androidx.compose.runtime.Composer
import cards.TeamCardConfig
import components.Containers
import events.MetadataEvents
import app.dispatch4.GarreMexState
import metadata.MetadataEventEntity
import app.garremex.GarreMexTeamUiEntity
import summary.MatchSummary
import app.team.TeamUiEntity
import teams.TeamSelection
import tracking.ScreenTracking
import widgets.TeamWidgets
import widgets.WidgetData
import androidx.compose.ui.Modifier

/**
 * Two constructors fix the selector to 3 or 4. The other two take it from the caller, who must
 * pick a value whose branch casts firstCapture and secondCapture to the types actually passed.
 */
class Function2Lambda : functions.ComposableInvoker2 {
    /**
     * Selects the branch in invoke: 0 to 6 each have their own call, and every other value,
     * negatives included, falls into the else branch.
     */
    val selector: Int
    /**
     * Its runtime type depends on selector: a Modifier for 1, a GarreMexState for 2, a
     * GarreMexTeamUiEntity for 3, a ComposableLambda for 4, a MetadataEventEntity for 5, and a
     * TeamUiEntity for 6 and above; branch 0 passes it on uncast.
     */
    val firstCapture: Any?
    val flag: Boolean
    /**
     * Its runtime type depends on selector: a Function0 for 0, 4 and 5, a ComposableLambda for 1,
     * a ViewModelEventDispatcher for 2, the favourite team id String for 3, and a TeamCardConfig
     * for 6 and above.
     */
    val secondCapture: Any?

    constructor(firstCapture: Any?, flag: Boolean, secondCapture: Function<*>, changed: Int, selector: Int) {
        // This general form types secondCapture as a function, so it fits only the branches that
        // cast that slot to Function0 or ComposableLambda.
        this.selector = selector
        this.firstCapture = firstCapture
        this.flag = flag
        this.secondCapture = secondCapture
    }

    /**
     * Fixed to selector 3, so invoke renders TeamSelection.teamRow with this team, the favourite
     * team id and the flag.
     */
    constructor(team: GarreMexTeamUiEntity, favouriteTeamId: String, flag: Boolean, changed: Int) {
        selector = 3
        firstCapture = team
        secondCapture = favouriteTeamId
        this.flag = flag
    }

    /**
     * Here flag comes first and secondCapture is typed Function0, which suits selectors 0, 4 and
     * 5, whose branches cast that slot to Function0.
     */
    constructor(flag: Boolean, firstCapture: Any?, secondCapture: Function0<*>, changed: Int, selector: Int) {
        this.selector = selector
        this.flag = flag
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Fixed to selector 4. The refresh callback goes into secondCapture and the content lambda
     * into firstCapture, the slots from which branch 4 reads them back.
     */
    constructor(flag: Boolean, onRefresh: Function0<*>, content: composable.ComposableLambda, changed: Int) {
        selector = 4
        this.flag = flag
        secondCapture = onRefresh
        firstCapture = content
    }

    /**
     * composerArg must be a Composer and changedArg an Int, or the casts throw. Every branch ends
     * by returning Unit, so the result carries no value.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (selector) {
            0 -> {
                val trackScreen = secondCapture as Function0<*>
                val composer = composerArg as Composer
                changedArg as Int
                // Each branch passes its own fixed constant through app.dispatch.ComposerUtils.updateChangedFlags rather than the
                // incoming changed value, so that constant must stay paired with the call it
                // feeds.
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(1)
                ScreenTracking.trackScreen(flag, firstCapture, trackScreen, composer, flags)
            }
            1 -> {
                val modifier = firstCapture as Modifier
                val content = secondCapture as composable.ComposableLambda
                val composer = composerArg as Composer
                changedArg as Int
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(3073)
                Containers.conditionalContent(modifier, flag, content, composer, flags)
            }
            2 -> {
                val state = firstCapture as GarreMexState
                val dispatcher = secondCapture as ViewModelEventDispatcher
                val composer = composerArg as Composer
                changedArg as Int
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(65)
                MatchSummary.matchSummary(state, flag, dispatcher, composer, flags)
            }
            3 -> {
                val team = firstCapture as GarreMexTeamUiEntity
                val favouriteTeamId = secondCapture as String
                val composer = composerArg as Composer
                changedArg as Int
                // Branches 3 and 4 both use 385, while branches 0 and 6 and the else branch all
                // use 1.
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(385)
                TeamSelection.teamRow(team, favouriteTeamId, flag, composer, flags)
            }
            4 -> {
                val onRefresh = secondCapture as Function0<*>
                val content = firstCapture as composable.ComposableLambda
                val composer = composerArg as Composer
                changedArg as Int
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(385)
                Containers.refreshContainer(flag, onRefresh, content, composer, flags)
            }
            5 -> {
                val metadataEventEntity = firstCapture as MetadataEventEntity
                val onClick = secondCapture as Function0<*>
                val composer = composerArg as Composer
                changedArg as Int
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(449)
                MetadataEvents.metadataEventRow(flag, metadataEventEntity, onClick, composer, flags)
            }
            6 -> {
                val team = firstCapture as TeamUiEntity
                val config = secondCapture as TeamCardConfig
                val composer = composerArg as Composer
                changedArg as Int
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(1)
                WidgetData.teamCard(team, flag, config, composer, flags)
            }
            else -> {
                val team = firstCapture as TeamUiEntity
                val config = secondCapture as TeamCardConfig
                val composer = composerArg as Composer
                changedArg as Int
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(1)
                TeamWidgets.teamCard(team, flag, config, composer, flags)
            }
        }
        return Unit
    }
}
