package app.ui.team

/**
 * The content loaded for a widget (app.nam.BaseData.data); app.nam.InitialState until its loader
 * hands in more. The widget types name it under three names.
 */
interface WidgetData

typealias TeamComposablesKt = WidgetData

typealias BlockData = WidgetData
