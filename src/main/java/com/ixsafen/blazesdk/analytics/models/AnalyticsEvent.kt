package com.ixsafen.blazesdk.analytics.models

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos

/**
 * One analytics event of the kit: what happened, in which category, where the player was opened
 * from and the properties of the story, moment, video, ad or interaction it concerns.
 */
@Keep
data class AnalyticsEvent(
    val actionName: EventActionName,
    val eventCategoryType: EventCategoryType,
    val referring: AnalyticsPropsReferring?,
    val story: AnalyticsPropsStory?,
    val momentsProps: AnalyticsPropsMoments?,
    val videosProps: AnalyticsPropsVideos?,
    val ad: AnalyticsPropsAd?,
    val interaction: AnalyticsPropsInteraction?,
) {
    companion object {
        /** An event with only the properties given. */
        @JvmStatic
        fun defaultEvent(
            actionName: EventActionName,
            eventCategoryType: EventCategoryType,
            referring: AnalyticsPropsReferring? = null,
            story: AnalyticsPropsStory? = null,
            momentsProps: AnalyticsPropsMoments? = null,
            videosProps: AnalyticsPropsVideos? = null,
            ad: AnalyticsPropsAd? = null,
            interaction: AnalyticsPropsInteraction? = null,
        ): AnalyticsEvent = AnalyticsEvent(
            actionName, eventCategoryType, referring, story, momentsProps, videosProps, ad, interaction,
        )
    }
}
