package app.mapping

import app.entity.NameEntity
import app.entity.OfficialDetailEntity
import app.entity.OfficialsEntity
import app.mapping2.OfficialDetailMapper
import app.mapping2.OfficialsMapper
import app.rugby.dto.NameDto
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
}
