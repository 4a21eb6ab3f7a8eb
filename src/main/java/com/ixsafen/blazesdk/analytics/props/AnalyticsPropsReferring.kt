package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep

/** Where a player was opened from: the widget (or playlist) id, the widget's type and the page. */
@Keep
data class AnalyticsPropsReferring(
    val widgetId: String? = null,
    val widgetType: String? = null,
    val page: String? = null,
)
