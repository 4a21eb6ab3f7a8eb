// p5.b0_2: androidx.media3.common.MediaMetadata, under the name the decompiled code uses: B the empty metadata.
package p5

import androidx.media3.common.MediaMetadata

object b0_2 {
    val B: MediaMetadata = MediaMetadata.EMPTY
}
