package theme

import androidx.compose.ui.graphics.Color

/** An unselected tab's icon and indicator on the navigation rail or drawer. */
val unselectedTabColor: Color = Color(0xFF5A6472)

/** An unselected tab's icon and indicator on the compact (bottom) bar. */
val compactUnselectedTabColor: Color = Color(0xFF8A94A3)
