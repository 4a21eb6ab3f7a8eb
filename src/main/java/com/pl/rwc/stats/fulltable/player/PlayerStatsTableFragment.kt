/*
 * Shows a full player statistics table for one metric, optionally limited to one event, both read
 * from the fragment arguments. onViewCreated sets up the collapsing toolbar and the recycler and
 * asks the presenter to load stats. A swipe refresh triggers the same load. As the
 * PlayerStatsView, the fragment receives setLoading and showPlayerStats, which swap the shimmer
 * for the header and split the group: the top player goes into the header and the rest become
 * table rows with separators. onDestroyView detaches the layout manager and unloads the presenter
 * before the view is gone.
 */
package com.pl.rwc.stats.fulltable.player

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.R
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.PlayerStatsGroup
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.items.HeaderItem
import com.pl.rwc.core.util.ImageLoader
import com.pl.rwc.core.util.Logger
import com.pl.rwc.core.util.appCompatActivity
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.util.initialize
import com.pl.rwc.core.extensions.setToolbar
import com.pl.rwc.core.extensions.show
import com.pl.rwc.stats.fulltable.player.items.PlayerItem
import com.pl.rwc.stats.fulltable.player.items.PlayerStatsGroupAdapter
import com.pl.rwc.stats.fulltable.player.items.section.PlayerTableSection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_stats_player_full_table.*

class PlayerStatsTableFragment : BaseFragment(), PlayerStatsView {

    // Registers this class with Logger once, when the companion object is first initialised.
    companion object {
        init {
            Logger.register(PlayerStatsTableFragment::class)
        }
    }

    @Inject
    lateinit var presenter: PlayerStatsPresenter

    @Inject
    lateinit var groupAdapter: PlayerStatsGroupAdapter

    // A Provider is injected rather than a single manager, so each onViewCreated asks it for the
    // manager to attach to the new recycler.
    @Inject
    lateinit var layoutManager: Provider<RecyclerView.LayoutManager>

    @Inject
    lateinit var playerTableSection: PlayerTableSection

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var tracker: AnalyticsTracker


    // Arguments are required; the event id inside them is optional.
    private val eventIdLazy = lazy {
        (arguments ?: throw IllegalArgumentException("Required value was null.".toString())).run {
            // The containsKey check makes a missing id come back as null instead of getLong's
            // default of 0.
            if (containsKey("eventId")) getLong("eventId") else null
        }
    }

    private val eventId by eventIdLazy

    // Missing arguments or a missing "metric" string throw on first access, which happens in the
    // first loadStats call.
    private val metricLazy = lazy {
        arguments?.getString("metric")
            ?: throw IllegalArgumentException("Required value was null.".toString())
    }

    private val metric by metricLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stats_player_full_table, container, false)
    }

    override fun onDestroyView() {
        // Clearing the manager lets the recycler release it before the view is destroyed. The
        // presenter is unloaded before super runs.
        recyclerView.layoutManager = null
        presenter.unload()
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        tracker.trackScreen(AnalyticsTracker.AnalyticsScreen.PLAYER_STATS_TABLE, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(toolbar)
        // The action bar title is hidden and the expanded title is transparent, so the title shows
        // only in the collapsed toolbar.
        appCompatActivity()?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }
        collapsing.initialize()
        collapsing.setExpandedTitleColor(Color.TRANSPARENT)

        recyclerView.apply {
            layoutManager = this@PlayerStatsTableFragment.layoutManager.get()
            adapter = groupAdapter
            addItemDecoration(groupieItemBackgroundDecoration)
        }
        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadStats(metric, eventId)
        }
        presenter.loadStats(metric, eventId)
    }

    private fun bindHeader(group: PlayerStatsGroup) {
        collapsing.title = getString(group.titleRes)
        tvHeaderMetric.text = getString(group.titleRes)
        // With an empty player list, firstOrNull gives null and the header fields keep their
        // previous values; otherwise the first player fills them.
        group.players.take(1).firstOrNull()?.run {
            tvHeaderFirstName.text = firstName
            tvHeaderLastName.text = lastName
            tvHeaderPoints.text = points.toString()
            tvHeaderTeamName.text = teamName

            ImageLoader.load(
                imgThumbnail,
                imageUrl,
                com.pl.rwc.core.R.drawable.placeholder_player
            )
            ImageLoader.load(
                imgHeaderTeamBadge,
                teamBadgeUrl,
                com.pl.rwc.core.R.drawable.rwc_default_team_logo
            )
        }
    }

    // The refresh spinner follows the flag. While loading, the shimmer runs and the header is
    // hidden; when loading ends, the reverse applies.
    override fun setLoading(loading: Boolean) {
        swipeRefreshLayout.isRefreshing = loading
        if (loading) {
            shimmer.startShimmer()
            shimmer.show()
            header.hide()
        } else {
            shimmer.stopShimmer()
            shimmer.hide()
            header.show()
        }
    }

    override fun showPlayerStats(entity: PlayerStatsGroup) {
        with(entity) {
            bindHeader(this)
            // The leader is shown in the header; the table lists the rest, divided by separators.
            val items = players.drop(1).mapIndexed { index, player ->
                player.position = index + 2
                listOfNotNull(
                    PlayerItem(
                        player
                    ).apply { backgroundColor = com.pl.rwc.core.R.color.white },
                    HeaderItem().apply { setBackgroundColor(com.pl.rwc.core.R.color.white) }.takeIf { index + 1 < players.drop(1).size }
                )
            }.flatten()

            playerTableSection.d(items)
        }
    }


}
