package storyplayer

import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the stories player is opened with, as a stories widget's click builds it: the entry whose
 * stories it plays ([entryId], the widget's id), the widget that opened it and the story to start at.
 */
@Parcelize
data class StoryPlayerArgs(
    val style: @RawValue BlazeStoryPlayerStyle?,
    val entryId: String,
    val sourceEntryId: String?,
    val analyticsLabel: String?,
    val widgetType: WidgetType?,
    val startTrigger: EventStartTrigger?,
    val adsConfigType: BlazeStoriesAdsConfigType,
    val storyId: String?,
    val cachingLevel: @RawValue BlazeCachingLevel? = null,
) : Parcelable
