/*
 * Presents one knockout stage. load records the stage type, shows loading and asks the repository
 * for the pools, always passing the single onPools callback so unload can drop it by the same
 * reference. When the pools arrive, a null result shows an error header with Retry; otherwise show
 * rebuilds the stage from the repository and sends the header and fixtures to the view. A tapped
 * team is stored as the fixture's winner and the stage is rebuilt at once.
 */
package com.pl.rwc.predictor.stage.knockout

import android.content.Context
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.predictor.domain.PredictorRepository
import com.pl.rwc.predictor.domain.entity.KnockoutEntity
import com.pl.rwc.predictor.domain.entity.KnockoutStage
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import com.pl.rwc.predictor.domain.entity.StageHeaderEntity
import com.telvidor.main.R
import javax.inject.Inject

/**
 * A knockout stage: waits for the pools' teams, then shows the stage's fixtures from the picks so
 * far; a tapped team becomes the fixture's predicted winner. A failed load shows Retry.
 */
class KnockoutPresenter @Inject constructor(
    private val view: PlatformVideoPresenter,
    private val repository: PredictorRepository,
    private val context: Context,
) {

    private var stageType: KnockoutStageType? = null
    private var loading = false

    /**
     * Kept in one field because the repository's cancel removes a waiter by equality, and a lambda
     * is equal only to itself; a fresh lambda per load could never be cancelled.
     */
    private val onPools: (Map<Pool, List<PoolCountryEntity>>?) -> Unit = { pools ->
        loading = false
        view.hideLoading()
        val type = stageType
        if (type != null) {
            // A failed load shows no fixtures, only an error header that is never complete, so
            // Next stays hidden and Retry shows.
            if (pools == null) view.showEntity(header(type, isComplete = false, isError = true)) else show(type)
        }
    }

    fun load(stageType: KnockoutStageType) {
        this.stageType = stageType
        loading = true
        view.showLoading()
        repository.loadPools(onPools)
    }

    /** The view is gone: no answer reaches it. */
    fun unload() {
        repository.cancel(onPools)
        // The view is told to hide loading only while a load is still open, so it is never asked
        // to hide a spinner it is not showing.
        if (loading) view.hideLoading()
        loading = false
    }

    fun retry() {
        view.onRetry()
        // This reloads the last requested stage; it does nothing if load was never called.
        stageType?.let(::load)
    }

    /** The header's Next: the stage's picks are done. */
    fun onSelectionChanged() {
        view.onSelectionChanged()
    }

    fun onTeamSelected(stageType: KnockoutStageType, knockout: KnockoutEntity, team: PoolCountryEntity) {
        repository.selectWinner(knockout, team)
        // Rebuilding refreshes selectedTeam and isComplete, so Next appears as soon as the stage's
        // last fixture is picked.
        show(stageType)
    }

    private fun show(type: KnockoutStageType) {
        val stage: KnockoutStage = repository.stage(type)
        view.showEntity(header(type, stage.isComplete, isError = false))
        view.showStage(stage)
    }

    /**
     * For example, a semi-final with both winners picked and no error yields the semi-finals
     * title, the pick-winners message and isComplete true.
     */
    private fun header(type: KnockoutStageType, isComplete: Boolean, isError: Boolean) = StageHeaderEntity(
        title = context.getString(
            when (type) {
                KnockoutStageType.QuarterFinal -> R.string.rwc_predictor_title_quarter_finals
                KnockoutStageType.SemiFinal -> R.string.rwc_predictor_title_semi_finals
                KnockoutStageType.Final -> R.string.rwc_predictor_title_final
            }
        ),
        message = context.getString(if (isError) R.string.rwc_predictor_pools_failed else R.string.rwc_predictor_pick_winners),
        isComplete = isComplete,
        isError = isError,
    )
}
