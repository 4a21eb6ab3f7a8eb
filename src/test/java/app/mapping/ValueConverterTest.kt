/*
 * Tests the officials mappers and the value converter without Android. OfficialsMapper is built
 * over OfficialDetailMapper, which takes a ValueConverter. The tests check that a null entry in a
 * list is dropped while an empty DTO maps to empty strings. They also check that toJavaMap keeps
 * JSON strings as strings, turns JSON numbers into Long and keeps JSON booleans as Boolean.
 */
package app.mapping

import app.entity.NameEntity
import app.entity.OfficialDetailEntity
import app.entity.OfficialsEntity
import app.mapping2.OfficialDetailMapper
import app.mapping2.OfficialsMapper
import app.rugby.dto.NameDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import matchsummary.OfficialDetailDto
import matchsummary.OfficialsDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** The API's mappers: the officials the match centre (StatsRepository) shows. */
class ValueConverterTest {

    @Test
    fun missingOfficialsAreSkippedAndMissingFieldsTakeSentinels() {
        val mapper = OfficialsMapper(OfficialDetailMapper(ValueConverter(8)))
        val referee = OfficialsDto(OfficialDetailDto("o1", NameDto("AR", "A. Referee")), "Referee")
        assertEquals(
            listOf(OfficialsEntity(OfficialDetailEntity("", NameEntity("", "")), ""),
                OfficialsEntity(OfficialDetailEntity("o1", NameEntity("AR", "A. Referee")), "Referee")),
            mapper.mapCollection(listOf(OfficialsDto(), null, referee)))
    }

    @Test
    fun metadataTextStaysTextWhileNumbersAndFlagsAreConverted() {
        val metadata = Json.parseToJsonElement("""{"matchId":"0042","live":"true","count":7,"shown":false}""").jsonObject
        // "0042" keeps its leading zeros and "true" stays text because both are quoted in the
        // JSON; the number 7 becomes 7L.
        assertEquals(mapOf("matchId" to "0042", "live" to "true", "count" to 7L, "shown" to false), ValueConverter.toJavaMap(metadata))
    }
}
