/*
 * Shows the full team ranking for one stat metric, with the top team in a collapsing header and
 * every other team in a RecyclerView list. onViewCreated sets up the toolbar, the list and the
 * background. It then reads the metric key and optional event id from the arguments and asks the
 * presenter to load, and pull-to-refresh repeats that same load. setLoading and showTable are the
 * TeamStatsTableView callbacks that switch between the shimmer placeholder and the bound results.
 * onDestroyView detaches the list and unloads the presenter.
 */
package com.pl.rwc.stats.fulltable.team

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.R
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.stats.TeamTableEntity
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.Logger2
import com.pl.rwc.core.extensions.ViewVisibility
import com.pl.rwc.core.items.HeaderItem
import com.pl.rwc.stats.fulltable.team.adapter.TeamStatsGroupAdapter
import com.pl.rwc.stats.fulltable.team.adapter.TeamStatsRowItem
import com.pl.rwc.stats.fulltable.team.adapter.section.TeamTableSection
import javax.inject.Inject
import javax.inject.Provider

class TeamStatsTableFragment : BaseFragment(), TeamStatsTableView {

    @Inject
    lateinit var presenter: TeamStatsTablePresenter

    @Inject
    lateinit var groupAdapter: TeamStatsGroupAdapter

    /**
     * Injected as a Provider, so get() fetches a layout manager each time the view is created, and
     * the view's RecyclerView does not keep an earlier one.
     */
    @Inject
    lateinit var layoutManager: Provider<RecyclerView.LayoutManager>

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var teamTableSection: TeamTableSection

    @Inject
    lateinit var tracker: AnalyticsTracker

    companion object {
        /**
         * Runs once, when the class is first initialized, not once per fragment instance.
         */
        init {
            Logger2.forClass(TeamStatsTableFragment::class)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stats_team_full_table, container, false)
    }

    override fun onDestroyView() {
        // Detaches the layout manager from the RecyclerView being destroyed before the presenter
        // unloads and the base class tears down; onViewCreated attaches a fresh one.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = null
        presenter.unload()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back to this screen is tracked again.
        tracker.track(AnalyticsTracker.AnalyticsScreen.TEAM_STATS_TABLE, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentToolbar) {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            setup(this@TeamStatsTableFragment, toolbar)

            appCompatActivity(this@TeamStatsTableFragment)
                ?.supportActionBar
                ?.setDisplayShowTitleEnabled(false)

            ViewVisibility.applyStatusBarInset(requireView().findViewById(R.id.collapsing))
            // A transparent expanded title hides the title set in bindHeader while the header is
            // open, where tvHeaderMetric already shows it.
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
                .setExpandedTitleColor(Color.TRANSPARENT)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = this@TeamStatsTableFragment.layoutManager.get()
            adapter = groupAdapter
            addItemDecoration(groupieItemBackgroundDecoration)
        }

        ImageLoader.with(this)
            .load(R.drawable.pattern_stats_background)
            .centerCrop()
            .into(requireView().findViewById(R.id.imgBackground))

        // Throws IllegalArgumentException if "KEY_METRIC" is missing, so the fragment must be
        // created with it; eventId is optional.
        val statKey = requireNotNull(arguments?.getString("KEY_METRIC"))

        // Each refresh reuses the statKey and eventId read here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { presenter.load(statKey, eventId) }

        presenter.load(statKey, eventId)
    }

    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = isLoading
        }
        with(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)) {
            // While loading, the shimmer placeholder takes the header's place; afterwards the
            // header returns and the shimmer animation stops.
            if (isLoading) {
                startShimmer()
                ViewVisibility.show(this)
                ViewVisibility.hide(requireView().findViewById<ConstraintLayout>(R.id.header))
            } else {
                stopShimmer()
                ViewVisibility.hide(this)
                ViewVisibility.show(requireView().findViewById<ConstraintLayout>(R.id.header))
            }
        }
    }

    override fun showTable(entity: TeamTableEntity) {
        bindHeader(entity)
        // Example: with four rows, the first goes to the header and the other three get positions
        // 2, 3 and 4. The flatMap then yields row, separator, row, separator, row, which is five
        // items. Setting position changes the row objects inside entity itself.
        teamTableSection.d(
            entity.rows.drop(1).mapIndexed { index, it ->
                // The first team is shown in the header, so the table starts at position 2
                it.position = index + 2
                TeamStatsRowItem(it).apply {
                    background = com.pl.rwc.core.R.color.white
                }
            }.flatMapIndexed { index, item ->
                // Add the header after every row except for the last one
                if (index + 1 < entity.rows.drop(1).size) {
                    listOf(
                        item,
                        HeaderItem().apply {
                            setBackgroundColor(com.pl.rwc.core.R.color.white)
                        }
                    )
                } else {
                    listOf(item)
                }
            }
        )
    }

    private fun bindHeader(entity: TeamTableEntity) {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
            .title = getString(entity.titleRes)

        with(requireView()) {
            findViewById<TextView>(R.id.tvHeaderMetric).text = getString(entity.titleRes)

            // The header shows the first team; the table lists the rest.
            entity.rows.take(1).firstOrNull()?.let { row ->
                with(findViewById<ImageView>(R.id.imgTeamBadge)) {
                    // This block runs only when rows is not empty; with no rows, the badge, name
                    // and points keep whatever they showed before.
                    ImageLoader.with(context)
                        .load(row.badgeUrl)
                        .into(this)
                }

                findViewById<TextView>(R.id.tvHeaderTeamName).text = row.name
                findViewById<TextView>(R.id.tvHeaderPoints).text = row.points.toString()
            }
        }

    }

    /**
     * Lazy, so arguments are first read in onViewCreated and the same value serves every refresh;
     * it throws if the fragment has no arguments.
     */
    private val eventId: Long? by lazy {
        val args = requireNotNull(arguments)
        // containsKey is needed because getLong returns 0 for a missing key; an absent id becomes
        // null instead of 0.
        if (args.containsKey("eventId")) {
            args.getLong("eventId")
        } else {
            null
        }
    }
}
