package com.pl.rwc.predictor.landing

import javax.inject.Inject

/** The landing's one action: Get started opens the bracket's stages. */
class PredictorLandingPresenter @Inject constructor(private val view: PredictorLandingView) {

    fun onGetStartedClick() {
        view.navigateToStage()
    }
}
