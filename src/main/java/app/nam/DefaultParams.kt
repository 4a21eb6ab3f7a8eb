package app.nam

import app.ui.team.WidgetData

/** A block's data before its loader hands in more: only the given value, empty by default. */
data class DefaultParams(val value: String) : WidgetData
