/*
 * Checks how VideoEntity derives display tags from prefixed tags, whether sign-in is needed from
 * its tag list, and whether it references a given team.
 */
package content2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoEntityTest {

    /**
     * Only tags and references vary; every other constructor argument is fixed.
     */
    private fun video(tags: List<String>, references: List<SimpleContentEntity> = emptyList()) = VideoEntity(
        1L, "Title", "", "", null, null, null, null, tags, "en",
        references, emptyList(), emptyMap(), null, "media", 0, 0, "title"
    )

    @Test
    fun displayTagsAreThePrefixedTagsWithoutThePrefix() {
        // Only the "display_tag:" tag shows up, with its prefix removed. The plain
        // "wr-authenticate" tag is what makes sign-in required.
        val entity = video(listOf("display_tag:label.breaking.news", "rwc-2023", "wr-authenticate"))

        assertEquals(listOf("label.breaking.news"), entity.displayTags)
        // The full list, prefixed tags included, decides whether sign-in is needed.
        assertTrue(entity.requiresAuthentication())
        // The tag must match whole: with the prefix in front of "wr-authenticate", sign-in is no
        // longer required.
        assertFalse(video(listOf("display_tag:wr-authenticate")).requiresAuthentication())
    }

    @Test
    fun teamReferenceCountsOnlyTeamContent() {
        // The content type decides. The id "42" counts only because its entity is TeamContent, and
        // "43" belongs to a VideoFilter.
        val team = SimpleContentEntity(1L, "42", "Team", TeamContent.INSTANCE)
        val videos = SimpleContentEntity(2L, "43", "Videos", VideoFilter.INSTANCE)
        val entity = video(emptyList(), listOf(team, videos))

        assertTrue(entity.hasTeamReference("42"))
        assertFalse(entity.hasTeamReference("43"))
        assertFalse(video(emptyList()).hasTeamReference("42"))
    }
}
