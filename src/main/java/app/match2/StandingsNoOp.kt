package app.match2

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Tab row indicator that draws nothing.
val StandingsNoOp: @Composable (List<TabPosition>) -> Unit = {}
