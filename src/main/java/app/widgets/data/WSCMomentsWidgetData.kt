package app.widgets.data

/**
 * Loaded data for a moments widget.
 *
 * @property labels moment label names rendered by this widget
 * @property title optional section title
 * @property maxItems optional cap on visible items
 * @property displayAsGrid true when the widget should render as a grid
 */
data class WSCMomentsWidgetData(
    val labels: MutableList<String>,
    val title: String?,
    val maxItems: Int?,
    val displayAsGrid: Boolean,
)
