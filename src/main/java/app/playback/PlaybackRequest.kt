package app.playback

import android.net.Uri
import functions.ComposableInvoker2

/**
 * A media item to play: its address, the action that shows it and the repeat mode (0 off, 1 the
 * default), as app/favorite/ui's RepeatModeOff and RepeatModeDefault give them.
 */
abstract class PlaybackRequest {
    abstract val uri: Uri
    abstract val action: ComposableInvoker2
    abstract val repeatMode: Int
}
