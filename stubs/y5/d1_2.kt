// y5.d1_2: androidx.media3.exoplayer.SeekParameters' constants, under the name the decompiled code
// uses: c seeks to the closest sync point.
package y5

import androidx.media3.exoplayer.SeekParameters

object d1_2 {
    @JvmField val c: SeekParameters = SeekParameters.CLOSEST_SYNC
}
