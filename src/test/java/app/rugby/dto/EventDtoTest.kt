package app.rugby.dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class EventDtoTest {

    @Test
    fun poolSpotsDefaultToZeroAndZeroIsWrittenOnlyWithDefaults() {
        val event = Json.decodeFromString(
            EventDto.serializer(),
            """{"id":"e1","metadata":{"num_pools_auto_qualification_spots":2}}""",
        )
        assertEquals("e1", event.id)
        val metadata = event.metadata!!
        assertEquals(MetadataEventDto(2, 0), metadata)

        assertEquals(
            """{"num_pools_auto_qualification_spots":2}""",
            Json.encodeToString(MetadataEventDto.serializer(), metadata),
        )
        assertEquals(
            """{"num_pools_auto_qualification_spots":2,"num_pools_other_qualification_spots":0}""",
            Json { encodeDefaults = true }.encodeToString(MetadataEventDto.serializer(), metadata),
        )
    }

    @Test
    fun standingsTablesKeepTheirRowsAndAbsentColumnsStayNull() {
        val standings = Json { ignoreUnknownKeys = true }.decodeFromString(
            EventStandingsResponse.serializer(),
            """{"event":{"id":"e1"},"tables":[{"label":"Pool A","entries":[""" +
                """{"positionLabel":"1","team":{"id":"t1","name":"Fiji"},"played":3,"won":2,"points":11,"extra":0}]}]}""",
        )
        val row = standings.tables.single().entries!!.single()
        assertEquals("Fiji", row.team!!.name)
        assertEquals(2, row.won)
        assertEquals(11, row.points)
        assertEquals(null, row.lost)
    }
}
