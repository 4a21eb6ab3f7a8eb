package heromodels

import com.pl.rwc.core.data.entity.Video

/** A slide of the home's hero carousel: a story (an article's id) or a video. */
sealed class HeroContent {
    abstract val title: String

    data class Story(val id: Long, override val title: String) : HeroContent()
    data class VideoContent(val video: Video, override val title: String) : HeroContent()
}
