package app.timeline

data class TimeLineEntity(
    val timeline: List<TimeLineDetailEntity>
) {
    companion object {
        /**
         * Shared empty timeline, used instead of null when there are no entries.
         */
        val EMPTY = TimeLineEntity(emptyList())
    }
}
