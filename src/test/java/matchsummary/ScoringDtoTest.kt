/*
 * Decodes a match summary's scoring block with ScoringDtoSerializer, mapping the JSON keys Con and
 * Try to con and tryScoring, then checks that encoding and decoding again gives an equal value.
 */
package matchsummary

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ScoringDtoTest {

    @Test
    fun matchSummaryScoringDecodesTheCapitalisedKeysAndWritesThemBack() {
        val json = """{"Con":[{"playerId":"p1","teamIndex":0}],"Try":[{"playerId":"p2","type":"try"}],"dropGoals":[]}"""

        val scoring = Json.decodeFromString(ScoringDtoSerializer, json)

        assertEquals("p1", scoring.con!!.single().playerId)
        assertEquals(0L, scoring.con!!.single().teamIndex)
        assertEquals("try", scoring.tryScoring!!.single().type)
        // pen is absent from the input and comes back null, while dropGoals, present but empty,
        // stays an empty list.
        assertNull(scoring.pen)
        assertEquals(emptyList<ScoringDetailDto>(), scoring.dropGoals)
        assertEquals(scoring, Json.decodeFromString(ScoringDtoSerializer, Json.encodeToString(ScoringDtoSerializer, scoring)))
    }
}
