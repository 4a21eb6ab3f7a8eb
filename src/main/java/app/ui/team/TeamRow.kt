package app.ui.team

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.team.TeamUiEntity
import app.theme.LocalAppColors
import app.theme.LocalDimensions

/**
 * A team as a row of teamItem: its crest, then its name, or its abbreviation and a smaller crest
 * when [isCompact]; tagged with the team's id.
 */
@Composable
fun TeamRow(teamEntity: TeamUiEntity, isCompact: Boolean) {
    Row(
        Modifier.testTag(teamEntity.id).padding(LocalDimensions.current.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(teamEntity.crestResId), contentDescription = null, modifier = Modifier.size(if (isCompact) 24.dp else 40.dp))
        Text(if (isCompact) teamEntity.abbr else teamEntity.name, color = LocalAppColors.current.text)
    }
}
