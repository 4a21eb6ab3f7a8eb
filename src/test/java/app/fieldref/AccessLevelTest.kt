package app.fieldref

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
}
