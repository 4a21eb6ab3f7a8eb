package app.moments

import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the moments player is opened with (under [MomentsFragment.ARGS_KEY]): the entry whose
 * moments it plays ([entryId], as the repository stores them), the widget that opened it and the
 * moment to start at.
 */
@Parcelize
data class MomentsPlayerArgs(
    val style: @RawValue BlazeMomentsPlayerStyle?,
    val entryId: String,
    val sourceEntryId: String?,
    val analyticsLabel: String?,
    val widgetType: WidgetType?,
    val startTrigger: EventStartTrigger?,
    val adsConfigType: BlazeMomentsAdsConfigType,
    val momentId: String?,
    val introShown: Boolean = false,
    val cachingLevel: @RawValue BlazeCachingLevel? = null,
) : Parcelable
