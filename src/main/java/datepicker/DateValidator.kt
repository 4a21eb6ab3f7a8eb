package datepicker

import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize

/** Lets the date picker offer the days up to [latest] (milliseconds), none after it. */
@Parcelize
class DateValidator(private val latest: Long) : CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean = date <= latest

    companion object {
        fun create(latest: Long): DateValidator = DateValidator(latest)
    }
}
