/*
 * Shows the onboarding grid of teams for picking a favourite and acts as the view side of
 * FavouriteTeamPresenter. Once the view exists, it sets up the RecyclerView with the injected
 * layout manager, adapter and decorations. It sends item clicks and the continue button to the
 * presenter, then asks the presenter to load. The presenter calls back through showTeams,
 * highlightTeam and clearSelection. Selection is held as a flag on each TeamItem in the shared
 * section, and the section is told to refresh after flags change.
 */
package com.pl.rwc.onboarding.favouriteteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.util.Logger2
import com.pl.rwc.core.util.forEach
import com.pl.rwc.core.util.setOnItemClickListener
import com.pl.rwc.onboarding.R
import com.pl.rwc.onboarding.favouriteteam.item.TeamItem
import com.pl.rwc.onboarding.favouriteteam.items.decorations.InfoItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.items.decorations.ItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.sections.FavouriteTeamSection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_onboarding_favourite_team_selection.*

class OnBoardingFavouriteTeamFragment : BaseFragment(), FavouriteTeamView {

    companion object Logger {
        val logger = Logger2.get(OnBoardingFavouriteTeamFragment::class)
    }

    @Inject
    lateinit var groupAdapter: TeamGroupAdapter
    @Inject
    lateinit var onBoardingFavouriteTeamSection: FavouriteTeamSection
    @Inject
    lateinit var teamItemProvider: Provider<TeamItem>
    @Inject
    lateinit var gridLayoutManager: GridLayoutManager
    @Inject
    lateinit var presenter: FavouriteTeamPresenter
    @Inject
    lateinit var onBoardingFavouriteItemGridDecoration: ItemGridDecoration
    @Inject
    lateinit var onBoardingFavouriteTeamInfoTeamItemGridDecoration: InfoItemGridDecoration
    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_onboarding_favourite_team_selection, container, false)

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen is tracked again.
        tracker.trackScreen(AnalyticsTracker.AnalyticsScreen.ONBOARDING_FAVOURITE_TEAM, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(recyclerView) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = gridLayoutManager
            adapter = groupAdapter
            addItemDecoration(onBoardingFavouriteItemGridDecoration)
            addItemDecoration(onBoardingFavouriteTeamInfoTeamItemGridDecoration)
        }

        btnContinue.setOnClickListener { presenter.selectTeam() }

        groupAdapter.setOnItemClickListener(presenter::onItemClicked)

        // Load comes last, so the adapter and click listener are in place before the presenter
        // pushes teams.
        presenter.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with load in onViewCreated, giving each view lifetime one load and one unload.
        presenter.unload()

    }

    override fun showTeams(teams: Collection<PoolCountryEntity>, selectedId: Long) {
        val items = teams.map {
            // Each team gets its own item from the provider, and the whole list is passed to the
            // section in one update.
            teamItemProvider.get().apply {
                team = it
                isSelected = selectedId == id
            }
        }

        onBoardingFavouriteTeamSection.update(items)
    }

    override fun highlightTeam(team: PoolCountryEntity) {
        onBoardingFavouriteTeamSection.forEach { item ->
            if (item is TeamItem) {
                // Every TeamItem is rewritten, so the selection is exclusive: picking team 5
                // clears the flag on team 3.
                item.isSelected = item.team.id == team.id
            }
        }

        // The flags change in place, so the section must be notified for the adapter to rebind the
        // items.
        onBoardingFavouriteTeamSection.notifyChanged()
    }

    override fun clearSelection() {
        onBoardingFavouriteTeamSection.forEach { item ->
            if (item is TeamItem) {
                item.isSelected = false
            }
        }

        onBoardingFavouriteTeamSection.notifyChanged()
    }
}
