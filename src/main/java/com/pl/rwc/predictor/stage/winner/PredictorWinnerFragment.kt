/*
 * Shows the picked winner once the pools have loaded. onViewCreated calls loadPools with onPools,
 * and its callback binds repository.winner() into the winner view when there is one. onDestroyView
 * cancels with that same callback instance.
 */
package com.pl.rwc.predictor.stage.winner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.predictor.PredictorProvider
import com.pl.rwc.predictor.domain.PredictorRepository
import com.pl.rwc.predictor.stage.winner.view.PredictionWinnerView
import com.telvidor.main.predictor.R

/** The bracket's last stage (the stage host's `id_predictor_winner`): the team picked to win the final. */
class PredictorWinnerFragment : BaseFragment2() {

    private lateinit var repository: PredictorRepository

    /**
     * The loaded map itself is ignored; the callback only reads repository.winner() after the
     * load. With no winner, the view keeps its inflated state.
     */
    private val onPools: (Map<Pool, List<PoolCountryEntity>>?) -> Unit = {
        repository.winner()?.let { requireView().findViewById<PredictionWinnerView>(R.id.winnerView).bindTeam(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stage_winner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository = PredictorProvider.componentOf(this).stageComponent().predictorRepository()
        repository.loadPools(onPools)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same instance that was passed to loadPools, so the pending callback is the one
        // cancelled.
        repository.cancel(onPools)
    }
}
