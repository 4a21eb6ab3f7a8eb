package com.pl.rwc.predictor.stage

import com.pl.rwc.predictor.domain.PredictorRepository
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import javax.inject.Inject

/**
 * Drives the stage host: the bracket opens on its pools, and each knockout stage opens only once
 * the stage before it is predicted (the picks of [repository]).
 */
class PredictorStagePresenter @Inject constructor(
    private val view: PredictorStageView,
    private val repository: PredictorRepository,
) {

    /** Enables the knockout tabs whose stage before is predicted. */
    fun load() {
        view.setQuarterFinalEnabled(repository.arePoolsComplete())
        view.setSemiFinalEnabled(repository.isComplete(KnockoutStageType.QuarterFinal))
        view.setFinalEnabled(repository.isComplete(KnockoutStageType.SemiFinal))
    }

    /** Pairs with [load]; the presenter holds no work to cancel. */
    fun unload() {
    }

    /**
     * The stage shown ([stage], null for the pools) is done: the tabs are checked anew, and a
     * stage fully predicted leads on to the next one (the final to the winner).
     */
    fun onSelectionChanged(stage: KnockoutStageType?) {
        load()
        when (stage) {
            null -> if (repository.arePoolsComplete()) view.navigateToQuarterFinal(true)
            KnockoutStageType.QuarterFinal -> if (repository.isComplete(stage)) view.navigateToSemiFinal(true)
            KnockoutStageType.SemiFinal -> if (repository.isComplete(stage)) view.navigateToFinal(true)
            KnockoutStageType.Final -> if (repository.isComplete(stage)) view.navigateToWinner()
        }
    }
}
