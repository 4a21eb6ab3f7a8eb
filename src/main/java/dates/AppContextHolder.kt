package dates

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Reads the CMS's ISO-8601 dates as the content's local date; a missing or unreadable date gives null. */
object AppContextHolder {
    fun toContentDate(text: String?): LocalDateTime? = runCatching {
        Instant.parse(text!!).toLocalDateTime(TimeZone.currentSystemDefault())
    }.getOrNull()
}
