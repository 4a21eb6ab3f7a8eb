package app.videos

import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the videos player is opened with (under `videosPlayerActivityArgs`): the entry whose videos
 * it plays ([storyFeed], the widget's id, as the videos are stored), the widget that opened it
 * ([currentlyPlayedStory]) and the video to start at ([currentlyPlayedVideoId]).
 */
@Parcelize
data class VideoPlayerConfig(
    val playerStyles: BlazeVideosPlayerStyle?,
    val storyFeed: String,
    val currentlyPlayedStory: String?,
    val analyticsLabelForExpression: String?,
    val widgetType: WidgetType?,
    val eventStartTrigger: EventStartTrigger?,
    val adsConfigType: BlazeVideosAdsConfigType,
    val currentlyPlayedVideoId: String?,
    val levels: @RawValue BlazeCachingLevel? = null,
) : Parcelable
