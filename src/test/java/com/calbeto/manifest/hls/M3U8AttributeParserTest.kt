/*
 * Checks the HLS tag parser: a tag's NAME=VALUE pairs become a map, and quoted values lose their
 * quotes but keep their inner commas.
 */
package com.calbeto.manifest.hls

import org.junit.Assert.assertEquals
import org.junit.Test

class M3U8AttributeParserTest {

    @Test
    fun parsesAVariantTagsAttributesWithQuotedCommas() {
        val attributes = M3U8AttributeParser.parseAttributes(
            "#EXT-X-STREAM-INF:BANDWIDTH=1280000,CODECS=\"avc1.4d401f,mp4a.40.2\",RESOLUTION=1280x720"
        )

        assertEquals(
            mapOf("BANDWIDTH" to "1280000", "CODECS" to "avc1.4d401f,mp4a.40.2", "RESOLUTION" to "1280x720"),
            attributes,
        )
    }

    @Test
    fun unnamedAttributeDropsTheTrailingComma() {
        // Only the text between the colon and the trailing comma is returned.
        assertEquals("10.0", M3U8AttributeParser.parseUnnamedAttribute("#EXTINF:10.0,"))
    }
}
