/*
 * Carries the captured values of one of two composable bodies, chosen by the constructor used.
 * Variant 0 returns early on the skip check; otherwise it writes the captured state, reads scope.b
 * before calling scope.e() and creates three references with refs.c(). It then emits a background
 * image, the team name and a themed TeamBadgeContent block, and compares scope.b again to decide
 * whether onAction goes to app.dispatch.ComposerUtils.sideEffect. Variant 1 only unpacks its
 * fields and passes them, with fixed changed flags, to f2_2.b.
 */
package app.match

import a1.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.garremex.GarreMexTeamUiEntity
import app.theme.AppColors
import app.theme.AppDimensions
import app.theme.ColorsLocal
import app.theme.DimensionsLocal
import app.theme.ThemeComposables
import app.widgets.WidgetComposables
import com.telvidor.main.R
import ui.d2_2
import ui.f2_2
import ui.Icons

/**
 * Variant 0 lays out a team badge with background, name and themed content;
 * variant 1 forwards its captured values to a material composable.
 */
class TeamBadge : kotlin.jvm.internal.Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val variant: Int
    /**
     * The five slots hold different things per variant. For 0 they are state, scope, onAction,
     * team and favourite team id; for 1 they are target, content, modifier, change callback and
     * style.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val flag: Boolean
    val fourth: Any?
    val fifth: Any?

    constructor(
        state: MutableState,
        scope: k3.h_2,
        onAction: Function0<*>,
        isHome: Boolean,
        team: GarreMexTeamUiEntity,
        favouriteTeamId: String
    ) : super(2) {
        // flag holds isHome for variant 0 and checked for variant 1.
        variant = 0
        first = state
        second = scope
        third = onAction
        flag = isHome
        fourth = team
        fifth = favouriteTeamId
    }

    constructor(
        checked: Boolean,
        target: ax.c_2,
        content: composable.ComposableLambda,
        modifier: Modifier,
        onChange: Function2<*, *, *>,
        style: d2_2,
        changed: Int
    ) : super(2) {
        variant = 1
        flag = checked
        first = target
        second = content
        third = modifier
        fourth = onChange
        fifth = style
    }

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = arg0 as Composer
                val changed = (arg1 as Number).toInt()
                val team = fourth as GarreMexTeamUiEntity
                val scope = second as k3.h_2
                // Only the low two bits of changed are tested. A value of 2 together with x()
                // returning true calls K() and ends the pass before the state is written.
                if ((changed and 3) == 2) {
                    val skipComposer = composer as app.dispatch.ComposerImpl
                    if (skipComposer.x()) {
                        skipComposer.K()
                        return Unit
                    }
                }
                (first as MutableState).setValue(Unit)
                // scope.b is read before scope.e() and compared again at the end, so any
                // difference between the two reads triggers the side effect.
                val constraintsCount = scope.b
                scope.e()
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.Q(-1499408136)
                val refs = scope.d().e as k3.h_2
                val refBg = refs.c()
                val refName = refs.c()
                val refContent = refs.c()
                val spacing = (composerImpl.k(DimensionsLocal.LocalAppDimensions) as AppDimensions).itemSpacing
                val modifier = ui.EmptyModifier.INSTANCE
                val bgModifier = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.c_2.d(modifier, 38f),
                    54f
                )
                // The background block is stored on the first pass, when G() returns
                // runtime.ComposerCompanion.Empty, and is reused afterwards without any key.
                composerImpl.Q(-602551206)
                var bgConstraintsValue = composerImpl.G()
                val empty: x0_2 = runtime.ComposerCompanion.Empty
                if (bgConstraintsValue === empty) {
                    bgConstraintsValue = ConstrainBlocks.teamBackground
                    composerImpl.a0(bgConstraintsValue)
                }
                val bgConstraints = bgConstraintsValue as Function1<*, *>
                composerImpl.p(false)
                val bgConstrained = k3.h_2.b(bgModifier, refBg, bgConstraints)
                val isHome = this.flag
                val bgRes: Int
                // isHome picks both the drawable and a distinct Q key per branch, and the single
                // p(false) after the if follows whichever call was made. For example, isHome false
                // loads background_match_centre_team_visitor under key -602540503.
                if (isHome) {
                    composerImpl.Q(-602542880)
                    bgRes = R.drawable.background_match_centre_team_home
                } else {
                    composerImpl.Q(-602540503)
                    bgRes = R.drawable.background_match_centre_team_visitor
                }
                val painter: Painter = m20.a_2.U(bgRes, composerImpl, 0)
                composerImpl.p(false)
                Icons.icon(painter, "", bgConstrained, (composerImpl.k(ColorsLocal.LocalAppColors) as AppColors).teamBadgeTint, composerImpl, 56, 0)
                val name = team.name
                val nameModifier: Modifier
                // The two name branches differ only in their group keys and in the stored block:
                // ConstrainBlocks.homeTeamName when isHome is set, ConstrainBlocks.awayTeamName
                // otherwise. Both constrain through refName.
                if (isHome) {
                    composerImpl.Q(-1498563542)
                    val sized = androidx.compose.foundation.layout.c_2.i(modifier, 18f)
                    composerImpl.Q(-602526665)
                    var nameConstraintsValue = composerImpl.G()
                    if (nameConstraintsValue === empty) {
                        nameConstraintsValue = ConstrainBlocks.homeTeamName
                        composerImpl.a0(nameConstraintsValue)
                    }
                    val nameConstraints = nameConstraintsValue as Function1<*, *>
                    composerImpl.p(false)
                    nameModifier = k3.h_2.b(sized, refName, nameConstraints)
                    composerImpl.p(false)
                } else {
                    composerImpl.Q(-1498244986)
                    val sized = androidx.compose.foundation.layout.c_2.i(modifier, 18f)
                    composerImpl.Q(-602516389)
                    var nameConstraintsValue = composerImpl.G()
                    if (nameConstraintsValue === empty) {
                        nameConstraintsValue = ConstrainBlocks.awayTeamName
                        composerImpl.a0(nameConstraintsValue)
                    }
                    val nameConstraints = nameConstraintsValue as Function1<*, *>
                    composerImpl.p(false)
                    nameModifier = k3.h_2.b(sized, refName, nameConstraints)
                    composerImpl.p(false)
                }
                val isEmptyTeam = team == GarreMexTeamUiEntity.EMPTY
                // The third argument is true only when team.id equals the favourite id held in
                // fifth, for example ids "7" and "7". isEmptyTeam compares team with
                // GarreMexTeamUiEntity.EMPTY through equals.
                WidgetComposables.teamName(name, nameModifier, team.id == fifth as String, isEmptyTeam, composerImpl, 0)
                // fourth and flag are read again here and hold the same values as team and isHome.
                // Together with scope, refContent, refName and spacing they are captured into the
                // TeamBadgeContent passed through i1.d_2.c.
                val contentTeam = fourth as GarreMexTeamUiEntity
                val contentIsHome = this.flag
                ThemeComposables.appTheme(
                    false,
                    null,
                    i1.d_2.c(-907293526, TeamBadgeContent(contentIsHome, scope, refContent, refName, spacing, contentTeam), composerImpl),
                    composerImpl,
                    390,
                    2
                )
                // This p(false) follows the Q(-1499408136) call made before the references were
                // created.
                composerImpl.p(false)
                // Trigger a re-measure when the layout helpers changed
                if (scope.b != constraintsCount) {
                    app.dispatch.ComposerUtils.sideEffect(third as Function0<*>, composerImpl)
                }
                return Unit
            }
            else -> {
                val composer = arg0 as Composer
                (arg1 as Number).toInt()
                val target = first as ax.c_2
                val content = second as composable.ComposableLambda
                val modifier = third as Modifier
                val onChange = fourth as Function2<*, *, *>
                val style = fifth as d2_2
                // The fixed value 385 is passed through app.dispatch.ComposerUtils.updateChangedFlags and used as the changed flags.
                // The value passed in arg1 is read but not used.
                val changedFlags = app.dispatch.ComposerUtils.updateChangedFlags(385)
                // The arguments go out in the order the second constructor took them, with the
                // composer and the fixed changed flags last.
                f2_2.b(flag, target, content, modifier, onChange, style, composer, changedFlags)
                return Unit
            }
        }
    }
}
