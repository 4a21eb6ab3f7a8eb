package app.fieldref

import content2.ArticleEntity
import content2.UnknownContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccessLevelTest {

    @Test
    fun theDefaultViewerReachesBasicContentButNotRestrictedContent() {
        val viewer = BrightcoveViewerUiEntity.DEFAULT.accessLevel
        assertTrue(AccessLevelChecker.hasAccessLevel(viewer, BasicAccessLevel))
        assertFalse(AccessLevelChecker.hasAccessLevel(viewer, KnockoutsRouteCompanion))
        assertTrue(AccessLevelChecker.hasAccessLevel(KnockoutsRouteCompanion, BasicAccessLevel))
    }

    @Test
    fun anArticleTaggedForSignInIsRestricted() {
        fun article(tags: List<String>) = ArticleEntity(
            1L, "t", "h", "s", null, null, null, 0L, tags, "", emptyList(), emptyList(), emptyMap(),
            "", "", null, null, "", null, "", UnknownContent()
        )
        assertEquals(KnockoutsRouteCompanion, ArticleUiEntity(article(listOf("wr-authenticate"))).accessLevel)
        assertEquals(BasicAccessLevel, ArticleUiEntity(article(listOf("news"))).accessLevel)
    }
}
