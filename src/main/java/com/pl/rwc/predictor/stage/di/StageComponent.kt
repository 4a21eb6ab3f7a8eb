package com.pl.rwc.predictor.stage.di

import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.predictor.domain.PredictorRepository

/** What the predictor's stages share, one a [com.pl.rwc.predictor.PredictorComponent]: the bracket and its picks. */
interface StageComponent {

    fun predictorRepository(): PredictorRepository

    fun timeFormatter(): TimeFormatter

    fun analyticsTracker(): AnalyticsTracker
}
