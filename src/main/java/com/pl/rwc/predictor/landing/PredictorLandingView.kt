package com.pl.rwc.predictor.landing

/** The predictor's landing screen, as its presenter drives it. */
interface PredictorLandingView {

    fun clearViewCache()

    /** Opens the stages of the bracket. */
    fun navigateToStage()
}
