package app.ranking

import app.rugby.dto.TeamDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class RankingResponseTest {

    @Test
    fun aTeamsRankingRoundTripsWithAbsentResultsLeftOut() {
        val json = """{"team":{"id":"42","name":"France","abbreviation":"FRA"},"current":{"pos":4,"pts":87.5},"matches":12}"""
        val ranking = Json.decodeFromString(RankingResponse.serializer(), json)
        assertEquals(
            RankingResponse(
                team = TeamDto(id = "42", name = "France", abbreviation = "FRA"),
                current = RankingResultDto(pos = 4, pts = 87.5),
                matches = 12,
            ),
            ranking,
        )
        assertEquals(json, Json.encodeToString(RankingResponse.serializer(), ranking))
    }
}
