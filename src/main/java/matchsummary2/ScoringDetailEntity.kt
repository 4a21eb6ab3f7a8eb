/*
 * Describes one scoring or disciplinary event. In EMPTY the strings are empty and teamIndex is -1,
 * which lies outside any list index.
 */
package matchsummary2

import app.entity.ClockEntity
import app.entity.TimeEntity

data class ScoringDetailEntity(
    val phase: String,
    val type: String,
    val typeLabel: String,
    val playerId: String,
    val teamIndex: Long,
    val timestamp: TimeEntity,
    val time: ClockEntity
) {
    companion object {
        val EMPTY = ScoringDetailEntity("", "", "", "", -1L, TimeEntity.EMPTY, ClockEntity.DEFAULT)
    }
}
