/*
 * Builds the pool-picking screen by hand inside a LinearLayout. onViewCreated fetches the
 * repository and starts a load. The repository answers through onPools with the pools, or null on
 * failure, and show rebuilds the whole list from that map. Each tap toggles a pick in the
 * repository and rebuilds the list from the same map, so the place labels and the Next button
 * follow the repository's picks. The loading flag pairs each showLoading on the stage host with a
 * hideLoading, even when the view is torn down mid-load.
 */
package com.pl.rwc.predictor.stage.pools

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.predictor.PredictorProvider
import com.pl.rwc.predictor.domain.PredictorRepository
import com.telvidor.main.predictor.R

/**
 * The bracket's first stage (the stage host's `id_predictor_pools`): each pool's teams, from the
 * tournament's standings; a tapped team becomes the pool's predicted winner, then runner-up
 * ([PredictorRepository.togglePoolPick]). Next, once every pool has both, leads on to the
 * quarter-finals; a failed load offers Retry.
 */
class PredictorPoolsFragment : BaseFragment2() {

    private lateinit var repository: PredictorRepository
    /**
     * True from load until its callback runs or the view is destroyed; onDestroyView reads it to
     * decide whether the host's loading indicator still needs hiding.
     */
    private var loading = false

    /**
     * Kept in a field so the same callback instance reaches both loadPools and cancel.
     */
    private val onPools: (Map<Pool, List<PoolCountryEntity>>?) -> Unit = { pools ->
        loading = false
        PredictorProvider.stageViewOf(this)?.hideLoading()
        show(pools)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stage_pools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository = PredictorProvider.componentOf(this).stageComponent().predictorRepository()
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels with the same onPools instance that load registered, since a late result
        // reaching show would hit requireView after the view is gone.
        repository.cancel(onPools)
        // Without this, destroying the view mid-load would leave the host's loading indicator
        // showing.
        if (loading) PredictorProvider.stageViewOf(this)?.hideLoading()
        loading = false
    }

    private fun load() {
        loading = true
        PredictorProvider.stageViewOf(this)?.showLoading()
        repository.loadPools(onPools)
    }

    private fun show(pools: Map<Pool, List<PoolCountryEntity>>?) {
        val list = requireView().findViewById<LinearLayout>(R.id.poolsList)
        // The list is cleared on every call, so the header and rows are not duplicated after a tap
        // or a retry.
        list.removeAllViews()
        val header = layoutInflater.inflate(R.layout.list_item_stage_header, list, false)
        list.addView(header)
        header.requireViewById<TextView>(R.id.tvStageTitle).setText(R.string.rwc_predictor_pools)
        header.requireViewById<TextView>(R.id.tvStageMessage)
            .setText(if (pools == null) R.string.rwc_predictor_pools_failed else R.string.rwc_predictor_pick_pools)
        header.requireViewById<View>(R.id.btnStageRetry).apply {
            // Retry appears only after a failed load; tapping it runs load again, which shows
            // loading and fetches anew.
            visibility = if (pools == null) View.VISIBLE else View.GONE
            setOnClickListener { load() }
        }
        header.requireViewById<View>(R.id.btnStageNext).apply {
            // Next needs both a loaded map and repository.arePoolsComplete(); tapping it tells the
            // host that the stage's picks are done.
            visibility = if (pools != null && repository.arePoolsComplete()) View.VISIBLE else View.GONE
            setOnClickListener { PredictorProvider.stageViewOf(this@PredictorPoolsFragment)?.onSelectionChanged() }
        }
        // After a failed load only the header, with its failure message and Retry, is shown.
        pools ?: return
        pools.forEach { (pool, teams) ->
            list.addView(TextView(list.context).apply {
                text = pool.label
                setTypeface(typeface, Typeface.BOLD)
                setPadding(0, PADDING, 0, PADDING)
            })
            val picks = repository.poolPicks(pool)
            teams.forEach { team ->
                list.addView(TextView(list.context).apply {
                    // indexOf gives the pick order. Index 0 is labelled place 1 and index 1 place
                    // 2, while -1 means the team is unpicked and shows its plain name.
                    val place = picks.indexOf(team.id)
                    text = if (place < 0) team.name else getString(R.string.rwc_predictor_pool_place, place + 1, team.name)
                    setPadding(PADDING, PADDING, PADDING, PADDING)
                    setOnClickListener {
                        repository.togglePoolPick(pool, team.id)
                        // Redraws from the map already held without reloading; only the pick
                        // labels and the Next button can change.
                        show(pools)
                    }
                })
            }
        }
    }

    private companion object {
        /**
         * Raw pixels, passed to setPadding unconverted, so the on-screen size varies with screen
         * density.
         */
        const val PADDING = 16
    }
}
