/*
 * Draws one team's header tile from three layers: a tinted background shape, a 40dp flag pinned to
 * the outer edge, and the name and ranking block beside the flag. isHome mirrors every layer,
 * choosing the flag edge, the background drawable and the side of the background inset. The
 * references created here are passed to RankingBadgeContent, which constrains the name and ranking
 * against the flag placed in this function.
 */
package app.match

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.flags.TeamFlag
import app.garremex.GarreMexTeamUiEntity
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.compose.modifier.thenIf
import com.telvidor.main.R

@Composable
internal fun TeamHeaderContent(
    isHome: Boolean,
    match: GarreMexTeamUiEntity,
    selectedTeamId: String,
    rankingLabel: String,
    modifier: Modifier = Modifier,
)
{
    ConstraintLayout(modifier = modifier) {
        val (background, flag, name, ranking) = createRefs()
        val spacing = LocalAppDimensions.current.spacingSmall

        // The background fills the layout but is inset 8dp on the side away from the flag: end for
        // home, start for visitor. The two thenIf conditions exclude each other, so exactly one
        // padding is applied.
        val backgroundModifier = Modifier
            .fillMaxSize()
            .thenIf(isHome) { padding(end = 8.dp) }
            .thenIf(!isHome) { padding(start = 8.dp) }
            .constrainAs(background) {
                centerTo(parent)
            }

        val backgroundPainter = if (isHome) {
            painterResource(R.drawable.background_match_centre_team_home)
        } else {
            painterResource(R.drawable.background_match_centre_team_visitor)
        }

        // The background drawable is drawn through Icon so that it can take the headerBackground
        // tint from the surrounding theme.
        Icon(
            painter = backgroundPainter,
            contentDescription = "",
            modifier = backgroundModifier,
            tint = LocalAppColors.current.headerBackground
        )

        val flagModifier = if (isHome) {
            Modifier.size(40.dp).constrainAs(flag) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        } else {
            Modifier.size(40.dp).constrainAs(flag) {
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
        }

        // The flag receives the emptiness check and a highlight flag, which is true when this
        // team's id equals selectedTeamId.
        val isEmpty = match == GarreMexTeamUiEntity.EMPTY
        TeamFlag(match.name, flagModifier, match.id == selectedTeamId, isEmpty)

        // Only the name and ranking block is composed inside AppTheme(false). The background tint
        // above reads the outer theme.
        AppTheme(false) {
            RankingBadgeContent(
                isHome = isHome,
                match = match,
                rankingLabel = rankingLabel,
                name = name,
                flag = flag,
                ranking = ranking,
                spacing = spacing,
            )
        }
    }
}
