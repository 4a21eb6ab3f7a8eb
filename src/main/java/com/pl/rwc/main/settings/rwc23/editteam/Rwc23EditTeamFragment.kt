/*
 * Shows a two-column grid of teams under a header and marks one team as selected, based on what
 * the presenter decides. The presenter is injected in onCreate. Once the view exists, the grid,
 * item clicks and pull-to-refresh are wired, and the presenter is asked to load. The presenter
 * then drives the screen through showTeams, clearSelection, selectTeam and navigateBack. The
 * binding is held only from onCreateView until onDestroyView clears it.
 */
package com.pl.rwc.main.settings.rwc23.editteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.CoreApplication
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject
import p9.ScreenFragment
import pa.Team
import pb.GroupieUtils
import pb.ToolbarUtils
import pb.ViewUtils
import vd.EditTeamPresenter
import vd.EditTeamView
import wc.Rwc23EditTeamBinding
import wd.DaggerEditTeamComponent
import xb.TeamSelectionAdapter
import xd.TeamHeaderItem
import xd.TeamItem
import yd.ItemSpacingDecoration

class Rwc23EditTeamFragment : ScreenFragment(), EditTeamView {
    @Inject
    lateinit var presenter: EditTeamPresenter

    private var binding: Rwc23EditTeamBinding? = null

    /**
     * This section holds the team items and is nested in adapter, so the header and the teams
     * share one list.
     */
    private val teamSection = TeamSelectionAdapter(1, 2)

    /**
     * Setting spanCount to 2 lets the adapter's spanSizeLookup, which setupViews hands to the
     * grid, size items against two columns.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>().apply {
        spanCount = 2
        add(TeamHeaderItem())
        add(teamSection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting before the view is created means presenter is set before onViewCreated and
        // onDestroyView use it.
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        = Rwc23EditTeamBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onDestroyView() {
        // After this, every binding-based call in setupViews becomes a no-op instead of touching a
        // destroyed view.
        binding = null
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.load()
    }

    override fun showTeams(teams: Collection<Team>, favouriteTeamId: String) {
        // Each team becomes a TeamItem that is selected only if its id equals favouriteTeamId. For
        // example, with favourite "b" and teams a, b and c, only b starts selected.
        teamSection.update(teams.map { TeamItem(it, favouriteTeamId == it.id) })
    }

    override fun clearSelection() {
        GroupieUtils.forEachItem(teamSection) { if (it is TeamItem) it.selected = false }
        // The flags were changed in place, so the section must be told to redraw.
        teamSection.notifyChanged()
    }

    override fun selectTeam(team: Team) {
        // Items whose id matches team are selected and every other item is deselected.
        GroupieUtils.forEachItem(teamSection) { if (it is TeamItem) it.selected = it.team.id == team.id }
        teamSection.notifyChanged()
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun injectDependencies() {
        DaggerEditTeamComponent.builder().appComponent(CoreApplication.from(requireContext())).view(this).build().inject(this)
    }

    private fun setupViews() = binding?.run {
        ToolbarUtils.backToolbar(this@Rwc23EditTeamFragment, true)
        ViewUtils.resetScrollFlags(appbar)

        teams.apply {
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = this@Rwc23EditTeamFragment.adapter.spanSizeLookup
            adapter = this@Rwc23EditTeamFragment.adapter
            GroupieUtils.itemClickEvents(this@Rwc23EditTeamFragment.adapter, presenter::onItemClicked)
            addItemDecoration(ItemSpacingDecoration())
        }
        swipeRefresh.setOnRefreshListener { presenter.load() }
        backButton.setOnClickListener { requireActivity().onBackPressed() }
        // Ending with Unit makes setupViews return Unit?, which is null when binding is absent.
        Unit
    }

}
