/*
 * Shows the team rankings list. On view creation it sets up the toolbar, attaches the injected
 * layout manager, adapter and decorations to the RecyclerView, and calls presenter.load, which
 * pulling down to refresh repeats. The presenter answers through TeamsLandingView:
 * showTeamRankings turns each ranking into a bound item and stops the spinner, setRefreshing
 * toggles the spinner, and openTeamProfile navigates with the team's name and id. onDestroyView
 * detaches the list's adapter and layout manager, then unloads the presenter.
 */
package com.pl.rwc.teams.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.TeamRankingEntity
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.extensions.setOnItemClick
import com.pl.rwc.core.extensions.setTopPadding
import com.pl.rwc.core.extensions.setVisible
import com.pl.rwc.core.extensions.setup
import com.pl.rwc.core.extensions.statusBarHeight
import com.pl.rwc.teams.R
import com.pl.rwc.teams.decoration.TeamsListRecyclerViewDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import javax.inject.Inject
import javax.inject.Provider

class TeamsLandingFragment : BaseFragment(), TeamsLandingView {

    @Inject
    lateinit var layoutManager: RecyclerView.LayoutManager

    @Inject
    lateinit var presenter: TeamsLandingPresenter

    @Inject
    lateinit var teamsItemProvider: Provider<TeamItem>

    @Inject
    lateinit var teamsListRecyclerViewDecoration: TeamsListRecyclerViewDecoration

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Created with the fragment rather than the view, so it keeps its items when the view is
     * recreated; onDestroyView unhooks it from the old RecyclerView.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * All ranking items go into this single section, and hide-when-empty is set so it shows
     * nothing while it has no items.
     */
    private val sectionAdapter = Section().apply { setHideWhenEmpty(true) }

    /**
     * Runs once per fragment instance, before any view exists or any ranking arrives.
     */
    init {
        adapter.b(sectionAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_teams_landing,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected layout manager and the adapter can outlive this view, so both are detached
        // here to keep the destroyed RecyclerView from staying referenced.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = null
        presenter.unload()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again, not only the first
        // display.
        tracker.trackScreen(AnalyticsTracker.AnalyticsScreen.ALL_TEAMS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = this@TeamsLandingFragment.layoutManager
            adapter = this@TeamsLandingFragment.adapter
            setOnItemClick(this@TeamsLandingFragment.adapter, presenter::onItemClicked)
            addItemDecoration(teamsListRecyclerViewDecoration)
            addItemDecoration(groupieItemBackgroundDecoration)
        }

        // Pulling down reruns the same presenter.load used when the view is first created.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(presenter::load)

        presenter.load()
    }

    override fun showTeamRankings(teamRankingEntity: Collection<TeamRankingEntity>) {
        // One item is requested from the provider per ranking and bound to it, in the collection's
        // iteration order; an empty collection maps to an empty list.
        sectionAdapter.d(teamRankingEntity.map { team ->
            teamsItemProvider.get().apply {
                bind(team)
            }
        })
        // The spinner is cleared here as well as through setRefreshing, so a pull-to-refresh
        // always ends once rankings are shown.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
            false
    }

    override fun openTeamProfile(teamId: Long, teamName: String) {
        // The actionTeamProfile destination receives exactly these two keys, so renaming either
        // one changes what it finds in its arguments.
        val bundle = bundleOf("team_name" to teamName, "team_id" to teamId)
        findNavController().navigate(
            R.id.actionTeamProfile,
            bundle
        )
    }

    override fun setRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
            refreshing
    }

    private fun setupToolbar() {
        setup(this, true)
        setup(
            this, requireView().findViewById<Toolbar>(R.id.toolbar)
        )
        // Top padding equal to the status bar height keeps the collapsing layout's content clear
        // of the status bar.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).run {
            setVisible()
            setTopPadding(statusBarHeight(this@TeamsLandingFragment.resources))
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            setVisible()
        }
    }
}
