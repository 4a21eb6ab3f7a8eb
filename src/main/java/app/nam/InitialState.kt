package app.nam

import app.ui.team.WidgetData

/** The content of a widget before anything is loaded for it. */
object InitialState : WidgetData

typealias WidgetState = InitialState

typealias EmptyData = InitialState
