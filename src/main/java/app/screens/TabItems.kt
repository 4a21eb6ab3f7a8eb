package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.MainTab
import tabs.Tab

/**
 * A tab bar item's icon, named by its tab: the tab's icon in [color], or on the Team tab the
 * favourite team's crest [teamIcon] in its own colours. A tap runs [onClick].
 */
@Composable
fun TabIcon(tab: Tab, teamIcon: Int, selected: Boolean, interactionSource: d0.j_2, onClick: () -> Unit, color: Color) {
    val crest = tab == MainTab.Team && teamIcon != 0 && teamIcon != tab.iconRes
    Icon(
        painterResource(if (crest) teamIcon else tab.iconRes),
        contentDescription = tab.name,
        modifier = Modifier.size(24.dp).clickable(interactionSource, indication = null, onClick = onClick),
        tint = if (crest) Color.Unspecified else color,
    )
}

/** A tab bar item's label: the mark under the selected tab, in [color]. A tap runs [onClick]. */
@Composable
fun TabLabel(selected: Boolean, interactionSource: d0.j_2, onClick: () -> Unit, color: Color) {
    Box(
        Modifier.size(width = 16.dp, height = 3.dp)
            .clickable(interactionSource, indication = null, onClick = onClick)
            .background(if (selected) color else Color.Transparent),
    )
}
