// app.tasks2.AudioPlayer: media3's DefaultAudioSink (its fields are private in the library), under the
// name app/tasks2 uses, with the members its callers read: the sink's current AudioTrack, its listener
// (config, whose fragment is the audio renderer), whether it plays (ready), whether the offloaded
// presentation ended, and the count of AudioTracks still being released (activeCount, under LOCK)
// that WeightLimitedCache's retry deadline waits for.
package app.tasks2

import android.media.AudioTrack

class AudioPlayer {
    @JvmField
    var audioTrack: AudioTrack? = null

    @JvmField
    var config: Listener? = null

    @JvmField
    var ready = false

    @JvmField
    var presentationEnded = false

    /** The sink's listener (media3's MediaCodecAudioRenderer.AudioSinkListener) of [fragment]. */
    class Listener(@JvmField val fragment: Any)

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        var activeCount = 0
    }
}
