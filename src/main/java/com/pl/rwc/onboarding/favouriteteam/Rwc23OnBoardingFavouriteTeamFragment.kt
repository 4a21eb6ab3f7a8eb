/*
 * Shows a two-column grid of teams under a title header and lets the user pick one favourite team
 * before continuing. onViewCreated wires the RecyclerView, adapter and click handlers, then calls
 * presenter.load(). The presenter answers through showTeams, onTeamSelected and onNoTeamSelected.
 * Selection is kept as the selected flag on each TeamItem inside teamSection, and the continue
 * button is enabled exactly when a callback has just marked a team selected. Clicks on items and
 * on the button go only to the presenter.
 */
package com.pl.rwc.onboarding.favouriteteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import fg.SectionTexts
import gg.SectionHeaderConfig
import hg.TeamItemDecoration
import ig.FavouriteTeamBinding
import javax.inject.Inject
import jg.FavouriteTeamPresenter
import jg.FavouriteTeamView
import kg.TeamItem
import lg.FavouriteTeamItemDecoration
import com.pl.rwc.core.base.BaseFragment
import pa.Team2
import pb.forEachItem
import pb.setHeaderConfig
import pb.setOnItemClickListener
import tracking.OnboardingTracker
import xb.TeamSelectionAdapter

internal class Rwc23OnBoardingFavouriteTeamFragment : BaseFragment(), FavouriteTeamView {

    @Inject
    lateinit var presenter: FavouriteTeamPresenter
    @Inject
    lateinit var tracker: OnboardingTracker

    /**
     * Non-null only between onCreateView and onDestroyView, so the safe calls make later button
     * updates do nothing.
     */
    private var binding: FavouriteTeamBinding? = null

    private val headerSection = Section().apply {
        setHeaderConfig(
            this,
            SectionHeaderConfig(
                title = SectionTexts.FAVOURITE_TITLE,
                description = SectionTexts.FAVOURITE_SUBTITLE
            )
        )
    }
    private val teamSection = TeamSelectionAdapter(1, 2)

    /**
     * spanCount feeds the adapter's spanSizeLookup, which onViewCreated installs on the grid
     * layout manager.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>().apply {
        spanCount = 2
        add(headerSection)
        add(teamSection)
    }

    override fun showTeams(teams: Collection<Team2>, favouriteTeamId: String) {
        // An empty collection returns early and leaves the previously shown items in place.
        if (teams.isNotEmpty()) {
            // Flags mark only the id match: for ids A, B, C with favourite B the items get false,
            // true, false.
            val teamItems = teams.map { TeamItem(it, favouriteTeamId == it.id) }
            teamSection.items = teamItems
            // A blank id skips the lookup, so the continue button keeps its current state.
            if (favouriteTeamId.isNotBlank()) {
                // firstOrNull yields null if no team in the list has favouriteTeamId, so a stale or
                // unknown id leaves nothing selected.
                val favouriteTeam = teams.firstOrNull { it.id == favouriteTeamId }
                // Goes through onTeamSelected so the continue button is enabled along with the
                // selection.
                if (favouriteTeam != null) onTeamSelected(favouriteTeam)
            }
        }
    }

    override fun onNoTeamSelected() {
        // Items that are not TeamItem are skipped by the safe cast.
        teamSection.forEachItem { (it as? TeamItem)?.selected = false }
        teamSection.refresh()
        binding?.continueButton?.isEnabled = false
    }

    override fun onTeamSelected(team: Team2) {
        teamSection.forEachItem { item ->
            if (item is TeamItem) {
                // Sets every item, so a previous selection is cleared and at most the matching id
                // stays selected.
                item.selected = item.team.id == team.id
            }
        }
        teamSection.refresh()
        binding?.continueButton?.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FavouriteTeamBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is told before binding is cleared, while the view still exists.
        presenter.onViewDestroyed()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.track(OnboardingTracker.Screen.ONBOARDING_FAVOURITE_TEAM, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        (binding?.recyclerView?.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            adapter.spanSizeLookup
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(FavouriteTeamItemDecoration())
        binding?.recyclerView?.addItemDecoration(TeamItemDecoration())
        binding?.continueButton?.setOnClickListener { presenter.onContinue() }

        // Item clicks go to the presenter, which decides whether to call onTeamSelected or
        // onNoTeamSelected.
        adapter.setOnItemClickListener(presenter::onItemClicked)

        // Runs last, so the adapter and listeners are already attached when the presenter's
        // callbacks arrive.
        presenter.load()
    }
}
