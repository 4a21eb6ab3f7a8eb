// app.tasks2.MediaCodecAudioRenderer: media3's MediaCodecAudioRenderer (its wakeup listener is private
// in the library), with the member the decompiled code reads: the renderer's wakeup listener, woken by
// AudioTrackCallback when the offloaded track wants data.
package app.tasks2

import androidx.media3.exoplayer.Renderer

class MediaCodecAudioRenderer {
    @JvmField
    var listener: Renderer.WakeupListener? = null
}
