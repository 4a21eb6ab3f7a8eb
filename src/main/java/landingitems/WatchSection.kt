package landingitems

import com.pl.rwc.core.domain.entities.VideoEntity
import com.telvidor.main.R
import landingsections.GarreMexLandingSection

/**
 * The live video of a match being played: full screen opens it in the full-screen player (from
 * its start), and where the match's live audio is there too, Listen switches to it.
 */
class WatchSection(
    private val video: VideoEntity,
    private val audioVideo: VideoEntity?,
    private val shouldAutoPlay: Boolean,
    private val tabFullScreenAction: (url: String, position: Long) -> Unit,
    private val listenAudioAction: (audio: VideoEntity?, watch: VideoEntity?, shouldAutoPlay: Boolean) -> Unit,
) : GarreMexLandingSection() {

    init {
        update(
            listOf(
                MatchVideoRowItem(
                    video,
                    R.string.rwc23_video_full_screen,
                    { tabFullScreenAction(video.url, 0L) },
                    R.string.rwc23_video_listen,
                    audioVideo?.let { { listenAudioAction(it, video, shouldAutoPlay) } },
                )
            )
        )
    }

    fun currentVideo(): VideoEntity = video
}
