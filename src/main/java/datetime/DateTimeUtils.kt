package datetime

import com.zenledor.SpikeExceptions
import com.zenledor.SpikeLogger
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

object DateTimeUtils {

    /** Splits from..to into day-long ranges (the first and last may be shorter). */
    fun buildRanges(from: OffsetDateTime, to: OffsetDateTime): List<Pair<OffsetDateTime, OffsetDateTime>> {
        if (to.isBefore(from)) throw SpikeExceptions.SpikeInvalidDateRangeException
        val ranges = mutableListOf<Pair<OffsetDateTime, OffsetDateTime>>()
        var start = from
        while (start.isBefore(to)) {
            val end = minOf(start.truncatedTo(ChronoUnit.DAYS).plusDays(1), to)
            ranges.add(start to end)
            start = end
        }
        return ranges
    }

    /** Reads a date-time with offset, or a plain date as the start of that day in UTC. */
    fun parseDate(value: String, logger: SpikeLogger?): OffsetDateTime = try {
        OffsetDateTime.parse(value)
    } catch (e: DateTimeParseException) {
        try {
            LocalDate.parse(value).atStartOfDay().atOffset(ZoneOffset.UTC)
        } catch (e2: DateTimeParseException) {
            logger?.error("Cannot parse date: $value")
            throw SpikeExceptions.SpikeServerException("Invalid date in response: $value")
        }
    }
}
