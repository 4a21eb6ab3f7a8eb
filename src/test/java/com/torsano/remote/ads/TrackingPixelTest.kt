/*
 * Decodes ad tracking pixels from JSON and checks that each event name maps to the kit's event
 * type, with an unknown name mapping to UNSUPPORTED. It also checks that each decoded pixel gets
 * its own id.
 */
package com.torsano.remote.ads

import com.torsano.domain.entities.UserActivity.EventType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingPixelTest {

    @Test
    fun anAdsPixelEventsMapToTheKitsEventsAndUnknownOnesAreUnsupported() {
        val pixels = Json.decodeFromString(
            ListSerializer(TrackingPixel.serializer()),
            """[{"eventType":"impression","url":"https://ads.example/i"},
                {"eventType":"midpoint","url":"https://ads.example/m"},
                {"eventType":"skip","url":"https://ads.example/s"}]"""
        )

        assertEquals(listOf(EventType.OPENED_AD, EventType.AD_PAGE_MID, EventType.UNSUPPORTED), pixels.map { it.eventType })
        // Two pixels decoded from different entries get different ids.
        assertNotEquals(pixels[0].id, pixels[1].id)
    }
}
