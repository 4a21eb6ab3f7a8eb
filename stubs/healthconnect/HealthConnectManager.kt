// Stand-in for the health data kit's access to Health Connect (a device service that is not
// rebuilt here): it holds the step records that Health Connect would give, and reads them by range.
package healthconnect

import com.zenledor.network.request.StepsRawData
import com.zenledor.network.request.StepsRecord
import com.zenledor.network.request.StepsSummary
import java.time.OffsetDateTime

class HealthConnectManager {
    /** Step records as Health Connect stores them; none on a machine without Health Connect. */
    val stepRecords = mutableListOf<StepsRecord>()

    fun readSteps(ranges: List<Pair<OffsetDateTime, OffsetDateTime>>): StepsRawData {
        val values = stepRecords.filter { record ->
            val start = OffsetDateTime.parse(record.startTime)
            ranges.any { (from, to) -> !start.isBefore(from) && start.isBefore(to) }
        }
        val counts = values.mapNotNull { it.value }
        return StepsRawData(
            date = ranges.firstOrNull()?.first?.toLocalDate()?.toString() ?: "",
            timeZoneOffset = ranges.firstOrNull()?.first?.offset?.id ?: "",
            summary = StepsSummary(
                avg = if (counts.isEmpty()) null else counts.sum() / counts.size,
                count = counts.size,
                sum = counts.sum()
            ),
            values = values
        )
    }
}
