package landingitems

import com.pl.rwc.core.domain.entities.VideoEntity
import com.telvidor.main.R
import landingsections.GarreMexLandingSection

/**
 * The live audio of a match being played. Signed out, Listen runs [errorAction] (the sign-in),
 * signed in it plays the audio ([listenAction]); where the match's live video is there too, Watch
 * switches to it.
 */
class ListenAudioSection(
    private val video: VideoEntity,
    private val otherVideo: VideoEntity?,
    private val isHighlight: Boolean,
    private val watchLiveAction: (watch: VideoEntity?, listen: VideoEntity?, shouldAutoPlay: Boolean) -> Unit,
    errorAction: (() -> Unit)?,
    private val listenAction: (url: String, position: Long) -> Unit,
) : GarreMexLandingSection() {

    init {
        setLoginAction(errorAction)
    }

    fun currentVideo(): VideoEntity = video

    /** The sign-in Listen runs while the user is signed out; null once signed in, so Listen plays. */
    fun setLoginAction(errorAction: (() -> Unit)?) {
        update(
            listOf(
                MatchVideoRowItem(
                    video,
                    R.string.rwc23_video_listen,
                    errorAction ?: { listenAction(video.url, 0L) },
                    R.string.rwc23_video_watch,
                    otherVideo?.let { { watchLiveAction(it, video, !isHighlight) } },
                )
            )
        )
    }
}
