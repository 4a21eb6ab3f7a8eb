/*
 * Pairs a phase's points with a team index, and EMPTY uses a blank phase with -1 for both numbers.
 */
package app.timeline

data class TimelineDetail(
    val phase: String,
    val points: Int,
    val teamIndex: Int
) {
    companion object {
        val EMPTY = TimelineDetail("", -1, -1)
    }
}
