package landingitems

import com.pl.rwc.core.domain.entities.VideoEntity
import com.telvidor.main.R
import landingsections.GarreMexLandingSection

/**
 * The match's highlights (once played) or preview (before): Play opens it in the full-screen
 * player, unless the video is for signed-in users and the user is not ([isAuthRestricted], the sign-in, runs instead).
 */
class MatchVideoSection(
    private val video: VideoEntity,
    private val isHighlight: Boolean,
    isAuthRestricted: (() -> Unit)?,
    private val highlightFullScreenVideoIfNeeded: (url: String, position: Long) -> Unit,
) : GarreMexLandingSection() {

    init {
        setLoginAction(isAuthRestricted)
    }

    fun currentVideo(): VideoEntity = video

    /** The sign-in Play runs while the user may not watch; null lets Play open the video. */
    fun setLoginAction(errorAction: (() -> Unit)?) {
        update(
            listOf(
                MatchVideoRowItem(
                    video,
                    if (isHighlight) R.string.rwc23_video_highlights else R.string.rwc23_video_preview,
                    errorAction ?: { highlightFullScreenVideoIfNeeded(video.url, 0L) },
                )
            )
        )
    }
}
