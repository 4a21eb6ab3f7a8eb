/*
 * Wraps a list of timeline details, and EMPTY is one shared instance with no entries.
 */
package app.timeline

data class Timeline(
    val timeline: List<TimelineDetail>
) {
    companion object {
        val EMPTY = Timeline(emptyList())
    }
}
