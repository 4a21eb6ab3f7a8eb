package pa

/** A match's highlights video: its id, title and the matches it shows. */
data class Video(val id: Long, val title: String, val matchIds: List<Long>)
