package app.mapping

import app.content5.BLItemsEntity
import app.content5.ItemGroupContent
import app.content5.ItemLinkContent
import app.content5.ItemMediaContent
import app.content5.ItemSummaryContent
import app.content5.ItemTextContent
import app.content5.ItemUnknownContent
import app.entity.NameEntity
import app.entity.OfficialDetailEntity
import app.entity.OfficialsEntity
import app.mapping2.OfficialDetailMapper
import app.mapping2.OfficialsMapper
import app.rugby.dto.NameDto
import content2.ContentGroup
import content2.ContentLink
import content2.ContentMedia
import content2.ContentSummary
import content2.ContentText
import content2.SimpleContentEntity
import content2.VideoFilter
import matchsummary.OfficialDetailDto
import matchsummary.OfficialsDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** The API's mappers: list entries by kind, and the officials the match centre (StatsRepository) shows. */
class ValueConverterTest {

    @Test
    fun listEntriesTakeTheItemTypeOfTheirKind() {
        val entries = listOf(ContentSummary.INSTANCE, ContentMedia.INSTANCE, ContentLink.INSTANCE,
            ContentText.INSTANCE, ContentGroup.INSTANCE, VideoFilter.INSTANCE)
            .mapIndexed { i, kind -> SimpleContentEntity(i.toLong(), "s$i", "entry $i", kind) }
        val items = ValueConverter(0).mapList(entries)!!.map { (it as BLItemsEntity).type }
        assertEquals(listOf(ItemSummaryContent, ItemMediaContent, ItemLinkContent, ItemTextContent,
            ItemGroupContent, ItemUnknownContent), items)
        // Kind 22 (the video playlists' mapper) keeps only the source ids, in order.
        assertEquals(listOf("s0", "s1", "s2", "s3", "s4", "s5"), ValueConverter(22).transformValue(entries))
    }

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
