package dates

import app.time.ContentDate
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Reads the CMS's ISO-8601 dates as the content's local date; a missing or unreadable date gives null. */
object AppContextHolder {
    fun toContentDate(text: String?): ContentDate? = runCatching {
        Instant.parse(text!!).toLocalDateTime(TimeZone.currentSystemDefault())
    }.getOrNull()
}
