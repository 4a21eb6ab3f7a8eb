/*
 * Checks that one EXT-X-KEY tag applies to all three segments after it, and that its relative URI
 * is resolved against the playlist URL's directory.
 */
package com.calbeto.manifest.hls

import org.junit.Assert.assertEquals
import org.junit.Test

class NewM3U8ParserTest {

    @Test
    fun aKeyTagCoversEverySegmentThatFollowsIt() {
        val variant = NewM3U8Parser.parseVariant(
            "http://media.example/live/index.m3u8",
            "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:1\n" +
                "#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n" +
                "#EXTINF:6.0,\nseg1.ts\n#EXTINF:6.0,\nseg2.ts\n#EXTINF:6.0,\nseg3.ts\n",
        )

        // key.bin resolves next to index.m3u8.
        assertEquals(
            List(3) { "http://media.example/live/key.bin" },
            variant.segmentPlaylist.map { it.encryptionInfo.encryptionKeyUrl },
        )
    }
}
