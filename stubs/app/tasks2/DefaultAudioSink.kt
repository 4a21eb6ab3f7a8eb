// app.tasks2.DefaultAudioSink: media3's DefaultAudioSink (its fields are private in the library), with
// the members app/tasks2's callers read: the sink's current AudioTrack, its listener (which holds the
// audio renderer), whether it plays (ready), whether the offloaded presentation ended, and the count
// of AudioTracks still being released (activeCount, under LOCK) that WeightLimitedCache's retry
// deadline waits for.
package app.tasks2

import android.media.AudioTrack

class DefaultAudioSink {
    @JvmField
    var audioTrack: AudioTrack? = null

    @JvmField
    var listener: Listener? = null

    @JvmField
    var ready = false

    @JvmField
    var presentationEnded = false

    /** The sink's listener (media3's MediaCodecAudioRenderer.AudioSinkListener) of [renderer]. */
    class Listener(@JvmField val renderer: Any)

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        var activeCount = 0
    }
}
