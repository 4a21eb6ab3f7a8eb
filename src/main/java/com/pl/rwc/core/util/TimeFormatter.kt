package com.pl.rwc.core.util

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Formats the screens' dates and times for the device's locale. */
class TimeFormatter(private val locale: Locale = Locale.getDefault()) {

    /** A date such as "12 Sept 2019", from milliseconds since the epoch. */
    fun formatDate(millis: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(millis))
}
