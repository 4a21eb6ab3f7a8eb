// y5.l: androidx.media3.exoplayer.DefaultRenderersFactory, under the name the decompiled code
// uses. b stands for its codec adapter factory: setting its mode e to 1 forces MediaCodec's
// asynchronous queueing on, 2 off; c turns decoder fallback on.
package y5

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory

class l(context: Context) : DefaultRenderersFactory(context) {
    val b = CodecAdapterFactory()

    var c = false
        set(enabled) {
            field = enabled
            setEnableDecoderFallback(enabled)
        }

    inner class CodecAdapterFactory {
        var e = 0
            set(mode) {
                field = mode
                when (mode) {
                    1 -> forceEnableMediaCodecAsynchronousQueueing()
                    2 -> forceDisableMediaCodecAsynchronousQueueing()
                }
            }
    }
}
