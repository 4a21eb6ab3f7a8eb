// y5.j_2: androidx.media3.exoplayer.DefaultLoadControl, under the name the decompiled code uses:
// built from an allocator and its buffer durations (no target buffer size); a checks that a value
// is at least its lower bound.
package y5

import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.DefaultLoadControl
import app.image2.d0_2

class j_2(
    allocator: d0_2,
    minBufferMs: Int,
    maxBufferMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
    prioritizeTimeOverSizeThresholds: Boolean,
    backBufferDurationMs: Int,
    retainBackBufferFromKeyframe: Boolean,
) : DefaultLoadControl(
    allocator.allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
    C.LENGTH_UNSET, prioritizeTimeOverSizeThresholds, backBufferDurationMs, retainBackBufferFromKeyframe,
) {
    companion object {
        fun a(name: String, value: Int, bound: Int, boundName: String) =
            Assertions.checkArgument(value >= bound, "$name cannot be less than $boundName")
    }
}
