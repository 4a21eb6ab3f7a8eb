/*
 * Lays out a team's name and ranking row inside the caller's ConstraintLayout and mirrors the
 * layout for home and visitor sides. The name and the ranking row form a vertical stack whose top
 * is tied to the flag's top and whose bottom is tied to the flag's bottom, so together they span
 * the flag's height. The caller must pass references already made by createRefs in the same scope,
 * and the flag must be constrained separately, because every link here is made against it.
 */
package app.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.garremex.GarreMexTeamUiEntity
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppTypography
import com.telvidor.main.R

// Team name and ranking row, placed next to the flag on the side of the team.
@Composable
internal fun ConstraintLayoutScope.RankingBadgeContent(
    isHome: Boolean,
    match: GarreMexTeamUiEntity,
    rankingLabel: String,
    name: ConstrainedLayoutReference,
    flag: ConstrainedLayoutReference,
    ranking: ConstrainedLayoutReference,
    spacing: Dp,
)
{
    // A home flag sits at the start, so the name begins `spacing` after the flag's end. A visitor
    // flag sits at the end, so the name ends `spacing` before the flag's start. In both cases the
    // name's bottom links to the ranking row's top, which stacks the two vertically.
    val nameModifier = if (isHome) {
        Modifier.constrainAs(name) {
            start.linkTo(flag.end, spacing)
            top.linkTo(flag.top)
            bottom.linkTo(ranking.top)
        }
    } else {
        Modifier.constrainAs(name) {
            end.linkTo(flag.start, spacing)
            top.linkTo(flag.top)
            bottom.linkTo(ranking.top)
        }
    }

    Text(
        text = match.name,
        modifier = nameModifier,
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.title,
    )

    Row(
        modifier = Modifier.constrainAs(ranking) {
            // The row hangs under the name and lines up with the name's edge nearest the flag:
            // start for home, end for visitor. Its bottom links to the flag's bottom, which closes
            // the stack begun by the name.
            top.linkTo(name.bottom)
            if (isHome) {
                start.linkTo(name.start)
            } else {
                end.linkTo(name.end)
            }
            bottom.linkTo(flag.bottom)
        },
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a fixed 12dp size and no content description, so accessibility reads only
        // the label text beside it.
        Icon(
            painter = painterResource(R.drawable.ic_match_centre_ranking),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = LocalAppColors.current.textPrimary
        )

        Text(
            text = rankingLabel,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.caption,
        )
    }
}
