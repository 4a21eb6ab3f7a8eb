package app.widgets.data

/**
 * Loaded data for a stories widget.
 *
 * @property labels story label names rendered by this widget
 * @property title optional section title
 * @property maxItems optional cap on visible items
 * @property displayItemsAsCircles true when items are shown as circles
 * @property displayAsGrid true when the widget should render as a grid
 */
data class WSCStoriesWidgetData(
    val maxItems: Int?,
    val title: String?,
    val labels: MutableList<String>,
    val displayItemsAsCircles: Boolean,
    val displayAsGrid: Boolean,
) {
    // Hashing and text follow the order labels, title, maxItems, displayItemsAsCircles, displayAsGrid.
    override fun hashCode(): Int {
        // Uses labels first although the constructor lists maxItems first; equals still comes from
        // the data class.
        var result = labels.hashCode()
        // Null title and null maxItems both hash as 0.
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (maxItems?.hashCode() ?: 0)
        result = result * 31 + displayItemsAsCircles.hashCode()
        result = result * 31 + displayAsGrid.hashCode()
        return result
    }

    /**
     * Field order matches hashCode, not the constructor order.
     */
    override fun toString(): String =
        "WSCStoriesWidgetData(labels=$labels, title=$title, maxItems=$maxItems, " +
            "displayItemsAsCircles=$displayItemsAsCircles, displayAsGrid=$displayAsGrid)"
}
