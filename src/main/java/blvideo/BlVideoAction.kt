package blvideo

import android.content.Context

/**
 * What the video player screen asks its view model to do: play a video of the list, retry the
 * failed one, the player's end of a video, the autoplay switch, share, back, sign in, and the
 * start of watching the sign-in session.
 */
sealed class BlVideoAction {
    data class VideoClicked(val videoId: Long?) : BlVideoAction()

    data object RetryClicked : BlVideoAction()

    data object VideoCompleted : BlVideoAction()

    data class AutoplayToggled(val enabled: Boolean) : BlVideoAction()

    data object ShareClicked : BlVideoAction()

    data object BackClicked : BlVideoAction()

    data class LoginClicked(val context: Context) : BlVideoAction()

    data object ObserveSession : BlVideoAction()
}
