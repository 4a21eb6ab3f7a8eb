package cc

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats the matches' dates: the day and the date ("Friday 8 September"), and the kick-off time. */
class DateUtils {

    fun formatDate(date: Date, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat("EEEE d MMMM", locale).format(date)

    fun formatTime(date: Date, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat("HH:mm", locale).format(date)
}
