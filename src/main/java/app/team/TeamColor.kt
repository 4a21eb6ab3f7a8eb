package app.team

import androidx.compose.ui.graphics.Color

/** A team's colour as its data gives it ("#RRGGBB" or "#AARRGGBB"), or null when it gives none. */
fun teamColor(color: String?): Color? = color?.let { Color(android.graphics.Color.parseColor(it)) }
