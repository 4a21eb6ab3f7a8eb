// p5.w_2: androidx.media3.common.MediaItem.RequestMetadata, under the name the decompiled code uses: a the empty one.
package p5

import androidx.media3.common.MediaItem

object w_2 {
    val a: MediaItem.RequestMetadata = MediaItem.RequestMetadata.EMPTY
}
