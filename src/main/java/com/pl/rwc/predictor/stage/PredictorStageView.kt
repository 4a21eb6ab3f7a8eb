package com.pl.rwc.predictor.stage

/** The predictor's stage host, as its presenter and activity drive it. */
interface PredictorStageView {

    fun clearViewCache()

    /** Steps back one stage; false when the host has no stage to go back to. */
    fun handleBack(): Boolean

    fun navigateToPools(isForward: Boolean)

    fun navigateToQuarterFinal(isForward: Boolean)

    fun navigateToSemiFinal(isForward: Boolean)

    fun navigateToFinal(isForward: Boolean)

    fun navigateToWinner()

    fun setQuarterFinalEnabled(enabled: Boolean)

    fun setSemiFinalEnabled(enabled: Boolean)

    fun setFinalEnabled(enabled: Boolean)

    /** A stage waits for the bracket's data. */
    fun showLoading()

    fun hideLoading()

    /** A stage loads its data again: the host checks its tabs anew. */
    fun retry()

    /** A stage's picks are done (its Next): the host opens the tabs they unlock and moves on. */
    fun onSelectionChanged()
}
