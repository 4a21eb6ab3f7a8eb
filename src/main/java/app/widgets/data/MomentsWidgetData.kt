package app.widgets.data

/** The moments widget's loaded data under the name matchStatsContent reads it by. */
typealias MomentsWidgetData = WSCMomentsWidgetData
