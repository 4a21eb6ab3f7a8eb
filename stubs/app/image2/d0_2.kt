// app.image2.d0_2: androidx.media3.exoplayer.upstream.DefaultAllocator as DefaultLoadControl's
// default builds it (trimmed on reset, default segment size), under the name the decompiled code uses.
package app.image2

import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultAllocator

class d0_2 {
    val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
}
