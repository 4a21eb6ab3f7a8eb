// Stand-in for the health data kit's access to Health Connect (a device service that is not
// rebuilt here): it holds the step records that Health Connect would give, and reads them by range.
// The other kinds of record come back empty, as on a device where Health Connect holds none.
package healthconnect

import android.content.Context
import com.zenledor.SpikeLogger
import com.zenledor.network.request.ActivitiesStreamRawData
import com.zenledor.network.request.ActivitiesSummaryRawData
import com.zenledor.network.request.BodyRawData
import com.zenledor.network.request.BreathingRawData
import com.zenledor.network.request.CaloriesRawData
import com.zenledor.network.request.DistanceRawData
import com.zenledor.network.request.GlucoseRawData
import com.zenledor.network.request.HeartRateRawData
import com.zenledor.network.request.OxygenSaturationRawData
import com.zenledor.network.request.SleepRawData
import com.zenledor.network.request.StepsIntradayRawData
import com.zenledor.network.request.StepsRawData
import com.zenledor.network.request.StepsRecord
import com.zenledor.network.request.StepsSummary
import timing.TimeRange
import java.time.OffsetDateTime

class HealthConnectManager(val context: Context? = null, val logger: SpikeLogger? = null) {
    /** Step records as Health Connect stores them; none on a machine without Health Connect. */
    val stepRecords = mutableListOf<StepsRecord>()

    suspend fun fetchGrantedPermissions(): Set<String> = grantedPermissions.toSet()

    companion object {
        /** Permissions the user granted to the app in the device's Health Connect. */
        val grantedPermissions = mutableSetOf<String>()
    }

    fun readSteps(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>): StepsRawData {
        val values = stepRecords.filter { record ->
            val start = OffsetDateTime.parse(record.startTime)
            ranges.any { (from, to) -> !start.isBefore(from) && start.isBefore(to) }
        }
        val counts = values.mapNotNull { it.value }
        return StepsRawData(
            date = date(ranges),
            timeZoneOffset = offset(ranges),
            summary = StepsSummary(
                avg = if (counts.isEmpty()) null else counts.sum() / counts.size,
                count = counts.size,
                sum = counts.sum()
            ),
            values = values
        )
    }

    fun readStepsIntraday(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        StepsIntradayRawData(date(ranges), offset(ranges), values = listOf(), exercises = listOf())

    fun readBodyData(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) = BodyRawData(date = date(ranges))

    fun readBreathingData(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        BreathingRawData(date(ranges), offset(ranges), values = listOf())

    fun readCalories(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) = CaloriesRawData(date(ranges), offset(ranges))

    internal fun readDistance(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        DistanceRawData(date(ranges), offset(ranges), values = listOf())

    internal fun readGlucoseRecords(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        GlucoseRawData(date(ranges), offset(ranges), values = listOf())

    fun readHeartRateRecords(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) = HeartRateRawData(date(ranges), offset(ranges))

    fun readRecords(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        OxygenSaturationRawData(date(ranges), offset(ranges), values = listOf())

    fun readSleepSessions(range: TimeRange) = SleepRawData(range.start.toString(), range.end.toString())

    fun readActivitiesSummary(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) = ActivitiesSummaryRawData(date(ranges))

    fun readActivitiesStream(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        ActivitiesStreamRawData(timeStart = ranges.firstOrNull()?.first?.toString() ?: "", timeZoneOffset = offset(ranges), laps = listOf())

    private fun date(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        ranges.firstOrNull()?.first?.toLocalDate()?.toString() ?: ""

    private fun offset(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>) =
        ranges.firstOrNull()?.first?.offset?.id ?: ""
}
