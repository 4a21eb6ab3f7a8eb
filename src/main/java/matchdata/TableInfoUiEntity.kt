/*
 * Bundles an index, an ordered map of string pairs, standings, match metadata and a favourite team
 * string. DEFAULT uses every default, and PREVIEW passes its values by position.
 */
package matchdata

import app.entity.EventTableEntity
import app.entity.MatchMetadata
import w10.k

/**
 * Because nextTeamMap is a LinkedHashMap, it iterates in insertion order.
 */
data class TableInfoUiEntity(
    val index: Int = 0,
    val nextTeamMap: LinkedHashMap<String, String> = LinkedHashMap(),
    val standings: List<EventTableEntity> = emptyList(),
    val metadata: MatchMetadata = MatchMetadata.DEFAULT,
    val favouriteTeam: String = ""
) {
    companion object {
        val DEFAULT = TableInfoUiEntity()
        val PREVIEW = TableInfoUiEntity(
            0,
            linkedMapOf(Pair("eng", "usa"), Pair("aus", "sam")),
            k.k(EventTableEntity.DEFAULT),
            MatchMetadata.EMPTY,
            "eng"
        )
    }
}
