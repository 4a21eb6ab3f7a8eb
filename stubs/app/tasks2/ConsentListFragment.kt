// app.tasks2.ConsentListFragment: media3's MediaCodecAudioRenderer (its wakeup listener is private in
// the library), under the name the decompiled code uses: the renderer's wakeup listener, woken by
// AudioTrackCallback when the offloaded track wants data.
package app.tasks2

import androidx.media3.exoplayer.Renderer

class ConsentListFragment {
    @JvmField
    var listener: Renderer.WakeupListener? = null
}
