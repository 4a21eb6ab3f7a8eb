package playback

/**
 * The full-screen video player's host: the playback position (ms) and playing state that the
 * full-screen player had when it closed, for the player it came from to carry on with.
 */
object VideoPlayerHost {
    var position: Long = 0
        private set
    var isPlaying: Boolean = false
        private set

    fun updatePlaybackState(position: Long, isPlaying: Boolean) {
        this.position = position
        this.isPlaying = isPlaying
    }
}
