/*
 * Checks that trimming a variant of five 4-second segments keeps the newest segments, in their
 * order.
 */
package com.calbeto.manifest.hls

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class M3UVariantTest {

    @Test
    fun trimKeepsTheNewestSegmentsOfTheTail() {
        val variant = M3UVariantBuilder().discontinuitySequence(0).contentSegments(4f, 4f, 4f, 4f, 4f).build()
        val urls = variant.segmentPlaylist.map { it.url }

        // With these arguments, only the oldest of the five segments is dropped.
        val trimmed = variant.trim(BigDecimal("4"), BigDecimal("8"), false)

        assertEquals(urls.drop(1), trimmed.segmentPlaylist.map { it.url })
    }
}
