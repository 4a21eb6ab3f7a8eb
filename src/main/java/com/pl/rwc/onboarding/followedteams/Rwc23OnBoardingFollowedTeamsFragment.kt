/*
 * Lists teams the user can follow, under a title header, with the favourite team flagged on its
 * item. The presenter drives the screen: load() fills the list through showTeams, and
 * setContinueEnabled toggles the continue button. Unlike a fragment that keeps its own selection
 * flags, this one holds no selection state. Each click is sent to presenter.onItemClicked, both
 * from a listener on every FollowedTeamItem and from one on the adapter. binding exists only while
 * the view does.
 */
package com.pl.rwc.onboarding.followedteams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import fg.SectionTexts
import gg.SectionHeaderConfig
import hg.TeamItemDecoration
import ig.FollowedTeamsBinding
import javax.inject.Inject
import mg.FollowedTeamsPresenter
import mg.FollowedTeamsView
import ng.FollowedTeamItem
import com.pl.rwc.core.base.BaseFragment
import pa.Team2
import pb.setHeaderConfig
import pb.setOnItemClickListener
import tracking.OnboardingTracker

internal class Rwc23OnBoardingFollowedTeamsFragment : BaseFragment(), FollowedTeamsView {

    @Inject
    lateinit var presenter: FollowedTeamsPresenter
    @Inject
    lateinit var tracker: OnboardingTracker

    private var binding: FollowedTeamsBinding? = null

    private val headerSection = Section().apply {
        setHeaderConfig(
            this,
            SectionHeaderConfig(
                title = SectionTexts.FOLLOWED_TITLE,
                description = SectionTexts.FOLLOWED_SUBTITLE
            )
        )
    }
    /**
     * A plain Section in a single-column list, with no custom adapter or span lookup.
     */
    private val teamSection = Section()

    private val adapter = GroupAdapter<GroupieViewHolder>().apply {
        add(headerSection)
        add(teamSection)
    }

    override fun setContinueEnabled(enabled: Boolean) {
        binding?.continueButton?.isEnabled = enabled
    }

    override fun showTeams(teams: Collection<Team2>, favouriteTeamId: String) {
        val teamItems = teams.map { team ->
            FollowedTeamItem(team, favouriteTeamId == team.id).apply {
                setOnItemClickListener(presenter::onItemClicked)
            }
        }
        // Section.update diffs the new items against the current ones, so repeated showTeams calls
        // replace the list rather than appending.
        teamSection.update(teamItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FollowedTeamsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Here super runs first, then binding is cleared, and only then is the presenter notified.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        tracker.track(OnboardingTracker.Screen.ONBOARDING_FOLLOWED_TEAMS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        // The adapter is attached before presenter.load() so showTeams has a list to fill.
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(TeamItemDecoration())
        binding?.continueButton?.setOnClickListener { presenter.onContinue() }

        adapter.setOnItemClickListener(presenter::onItemClicked)

        // Called after every listener is set, so the presenter's first callbacks reach a fully
        // wired view.
        presenter.load()
    }
}
