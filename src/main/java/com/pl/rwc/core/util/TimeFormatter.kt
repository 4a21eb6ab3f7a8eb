package com.pl.rwc.core.util

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Formats the screens' dates and times for the device's locale. */
class TimeFormatter(private val locale: Locale = Locale.getDefault()) {

    /** A date such as "12 Sept 2019", from milliseconds since the epoch. */
    fun formatDate(millis: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(millis))

    /** A play time such as "1:05" or "1:02:03", from milliseconds. */
    fun format(millis: Int): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) String.format(locale, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        else String.format(locale, "%d:%02d", seconds / 60, seconds % 60)
    }
}
