package app.mapping3

import app.content5.Video2
import content2.UnknownContent
import content2.VideoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A list's entry of a video keeps its id, title, length and slug; content of no list kind has none. */
class ContentItemMapperTest {

    @Test
    fun aVideoIsAVideoEntryAndUnknownContentIsNone() {
        val video = ContentItemMapper.toContentItem(VideoEntity.sample) as Video2
        assertEquals(listOf(-1L, "Amigos Face Against Madrid in Motion", 0, "global-champions-tour"),
            listOf(video.id, video.title, video.duration, video.titleUrlSegment))
        assertEquals(listOf("label.breaking.news"), video.displayTags)
        assertNull(ContentItemMapper.toContentItem(UnknownContent()))
    }

    @Test
    fun twoFallbacksBuiltAtDifferentMomentsAreEqual() {
        val first = UnknownContent(date = null)
        Thread.sleep(5)
        val second = UnknownContent(date = null)
        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
    }
}
