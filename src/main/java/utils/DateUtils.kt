package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats the screens' times. */
class DateUtils {

    /** A kick-off (ms) as "EEE d MMM HH:mm" in the device's time zone. */
    fun formatKickOff(time: Long): String = SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault()).format(Date(time))
}
