package dates

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The date content gets when it has none (`LocalDateTime` is LocalDateTime): now, in the
 * device's time zone, as the video preview of app.fieldref.VideoUiEntity builds the same sample.
 */
fun LocalDateTime.Companion.defaultDate(): LocalDateTime =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
