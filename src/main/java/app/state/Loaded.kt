package app.state

import app.ui.team.WidgetData

/** A widget's content once its loader has handed it in: [value] is the widget's own data. */
data class Loaded(val value: Any?) : WidgetData
