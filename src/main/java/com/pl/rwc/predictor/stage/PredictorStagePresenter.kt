package com.pl.rwc.predictor.stage

import javax.inject.Inject

/**
 * Drives the stage host: the bracket opens on its pools, and each knockout stage opens only once
 * the stage before it is predicted.
 */
class PredictorStagePresenter @Inject constructor(private val view: PredictorStageView) {

    /** Nothing is predicted when the host opens, so only the pools stage can be chosen. */
    fun load() {
        view.setQuarterFinalEnabled(false)
        view.setSemiFinalEnabled(false)
        view.setFinalEnabled(false)
    }

    /** Pairs with [load]; the presenter holds no work to cancel. */
    fun unload() {
    }
}
